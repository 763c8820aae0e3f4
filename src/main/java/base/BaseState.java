/*
 * Offers a static refresh() whose body is empty, so calling it changes nothing.
 */
package base;

public class BaseState {
    public static void refresh() {
    }
}
