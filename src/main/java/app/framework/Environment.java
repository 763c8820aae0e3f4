package app.framework;

public class Environment {
}
