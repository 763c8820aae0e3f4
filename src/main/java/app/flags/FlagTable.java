/*
 * Holds a shared array of 224 booleans, all false until set.
 */
package app.flags;

public class FlagTable {
    public static boolean[] flags = new boolean[224];
}
