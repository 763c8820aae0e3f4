/*
 * Offers a static run() whose body is empty; calling it performs nothing.
 */
package hooks;

public class Startup {
    public static void run() {
    }
}
