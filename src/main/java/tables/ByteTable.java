package tables;

public class ByteTable {
    public static byte[] values = new byte[246];
}
