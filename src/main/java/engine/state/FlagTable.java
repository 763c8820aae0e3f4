/*
 * A global array of 258 boolean flags, each false until set.
 */
package engine.state;

public class FlagTable {
    public static boolean[] flags = new boolean[258];
}
