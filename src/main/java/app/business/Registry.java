package app.business;

public class Registry {
}
