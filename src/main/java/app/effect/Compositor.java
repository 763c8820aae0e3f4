package app.effect;

public class Compositor {
}
