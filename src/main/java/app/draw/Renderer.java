package app.draw;

public class Renderer {
}
