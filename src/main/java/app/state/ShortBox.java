/*
 * Provides one shared ShortBox through obtain(), carrying a short value that starts at zero.
 */
package app.state;

public class ShortBox {
    public static ShortBox instance;
    public short value;

    // Lazily created shared instance
    public static ShortBox obtain() {
        if (instance == null) {
            instance = new ShortBox();
        }
        return instance;
    }
}
