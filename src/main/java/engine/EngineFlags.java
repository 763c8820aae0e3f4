/*
 * A global array of 212 boolean flags, each false until set.
 */
package engine;

public class EngineFlags {
    public static boolean[] values = new boolean[212];
}
