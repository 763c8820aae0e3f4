/*
 * A global array of 61 boolean flags, each false until written.
 */
package flags;

public class Flags {
    public static boolean[] values = new boolean[61];
}
