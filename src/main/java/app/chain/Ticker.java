/*
 * Offers a static tick() whose body is empty, so calling it has no effect.
 */
package app.chain;

public class Ticker {
    public static void tick() {
    }
}
