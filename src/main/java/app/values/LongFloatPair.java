package app.values;

public class LongFloatPair {
}
