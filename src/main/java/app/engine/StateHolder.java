package app.engine;

public class StateHolder {
}
