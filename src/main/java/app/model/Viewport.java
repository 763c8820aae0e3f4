package app.model;

public class Viewport {
}
