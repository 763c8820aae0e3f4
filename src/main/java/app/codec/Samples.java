/*
 * Holds a shared array of 151 doubles, all zero until written.
 */
package app.codec;

public class Samples {
    public static double[] values = new double[151];
}
