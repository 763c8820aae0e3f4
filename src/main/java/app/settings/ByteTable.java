package app.settings;

public class ByteTable {
    public static byte[] values = new byte[181];
}
