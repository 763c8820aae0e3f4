/*
 * Holds a shared static array of 213 booleans, all false at first.
 */
package app.state;

public class Flags {
    public static boolean[] values = new boolean[213];
}
