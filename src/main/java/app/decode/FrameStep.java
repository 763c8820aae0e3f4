/*
 * Keeps one FrameStep, created on the first getInstance() call and reused afterwards.
 */
package app.decode;

public class FrameStep {
    public static FrameStep instance;

    // Lazily created shared instance
    public static FrameStep getInstance() {
        if (instance == null) {
            instance = new FrameStep();
        }
        return instance;
    }
}
