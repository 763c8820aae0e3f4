/*
 * A process-wide boolean array of fixed length, shared by every caller.
 */
package app.pipeline;

public class Flags {
    public static boolean[] values = new boolean[164];
}
