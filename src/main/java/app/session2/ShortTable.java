/*
 * Holds a shared static array of 194 shorts, all starting at zero.
 */
package app.session2;

public class ShortTable {
    public static short[] values = new short[194];
}
