package tables;

public class ByteTable {
}
