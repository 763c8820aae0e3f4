/*
 * A mutable pair of a float level and a long count, both zero at construction.
 */
package metrics;

public class Meter {

    public float level;
    public long count;
}
