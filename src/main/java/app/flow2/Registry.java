package app.flow2;

public class Registry {
}
