/*
 * Offers a static refresh() whose body is empty.
 */
package strings;

public class TextCache {
    public static void refresh() {
    }
}
