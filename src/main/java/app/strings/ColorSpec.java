/*
 * Provides one lazily built ColorSpec; create(), instance() and obtain() all defer to getInstance.
 * A static field and a static method can both be named instance because Java keeps field and
 * method names apart.
 */
package app.strings;

public class ColorSpec {
    public static ColorSpec instance;

    // Lazily created shared instance
    public static ColorSpec getInstance() {
        if (instance == null) {
            instance = new ColorSpec();
        }
        return instance;
    }

    public static ColorSpec create() {
        return getInstance();
    }

    public static ColorSpec instance() {
        return getInstance();
    }

    public static ColorSpec obtain() {
        return getInstance();
    }

    public void reset() {
    }
}
