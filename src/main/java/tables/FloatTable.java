package tables;

public class FloatTable {
    public static float[] values = new float[49];
}
