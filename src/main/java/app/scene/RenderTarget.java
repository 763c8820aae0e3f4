package app.scene;

public class RenderTarget {
}
