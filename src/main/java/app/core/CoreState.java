package app.core;

public class CoreState {
}
