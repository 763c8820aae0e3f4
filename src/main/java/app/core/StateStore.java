package app.core;

public class StateStore {
}
