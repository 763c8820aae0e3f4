package app.bytes;

public class ByteState {
}
