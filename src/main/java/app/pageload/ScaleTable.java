/*
 * A process-wide float array of fixed length, shared by every caller.
 */
package app.pageload;

public class ScaleTable {
    public static float[] values = new float[129];
}
