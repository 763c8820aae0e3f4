/*
 * Keeps a single ByteState, created on the first call to obtain() and reused afterwards.
 */
package app.bytes;

public class ByteState {
    public static ByteState instance;

    // Lazily created shared instance
    public static ByteState obtain() {
        if (instance == null) {
            instance = new ByteState();
        }
        return instance;
    }
}
