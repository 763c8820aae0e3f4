/*
 * A mutable holder of a long total and a float rate, both zero at construction.
 */
package codec;

public class Meter {
    public long total;
    public float rate;
}
