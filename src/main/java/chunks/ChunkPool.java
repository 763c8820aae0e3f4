/*
 * Offers a static refresh() with an empty body; calling it changes nothing.
 */
package chunks;

public class ChunkPool {
    public static void refresh() {
    }
}
