package app.core;

public class Core {
}
