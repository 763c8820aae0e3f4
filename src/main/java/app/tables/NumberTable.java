/*
 * Holds a shared static array of 250 longs, all starting at zero.
 */
package app.tables;

public class NumberTable {
    public static long[] values = new long[250];
}
