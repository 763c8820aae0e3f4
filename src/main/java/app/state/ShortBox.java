package app.state;

public class ShortBox {
}
