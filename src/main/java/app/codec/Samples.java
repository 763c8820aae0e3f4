package app.codec;

public class Samples {
    public static double[] values = new double[221];
    public static double[] VALUES = values;
}
