/*
 * Holds a mutable long and float, both zero until assigned.
 */
package app.values;

public class LongFloatPair {
    public long longValue;
    public float floatValue;
}
