/*
 * Holds a shared array of 235 longs, all zero until some code writes them.
 */
package app.data;

public class LongTable {
    public static long[] values = new long[235];
}
