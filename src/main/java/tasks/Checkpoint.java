/*
 * Offers a static mark() whose body is empty; calling it does nothing.
 */
package tasks;

public class Checkpoint {
    public static void mark() {
    }
}
