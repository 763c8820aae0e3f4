/*
 * Provides a single Ticker, created on the first getInstance call and returned thereafter.
 */
package app.runtime;

public class Ticker {
    public static Ticker instance;

    // Lazily created shared instance
    public static Ticker getInstance() {
        if (instance == null) {
            instance = new Ticker();
        }
        return instance;
    }
}
