/*
 * Holds a new Counter, not Counter.instance(), plus a level and a total that start at zero.
 */
package metrics;

import runtime.Counter;

public class Stats {
    public final Counter counter = new Counter();
    public float level;
    public long total;
}
