package app.clock;

public class Tables {
    public static long[] values = new long[177];
}
