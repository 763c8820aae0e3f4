package app.settings;

public class ByteTable {
}
