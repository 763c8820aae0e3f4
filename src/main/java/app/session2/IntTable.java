/*
 * Holds a shared static array of 49 ints, all zero at first.
 */
package app.session2;

public class IntTable {
    public static int[] values = new int[49];
}
