/*
 * Keeps one ChunkState in a static field, created on the first instance() call and reused after
 * that.
 */
package chunks;

public class ChunkState {
    public static ChunkState instance;

    // Lazily created shared instance
    public static ChunkState instance() {
        if (instance == null) {
            instance = new ChunkState();
        }
        return instance;
    }
}
