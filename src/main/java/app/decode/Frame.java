/*
 * A Pipeline subclass kept as one lazily created shared Frame. Its static shared field is separate
 * from Pipeline's, and each Frame also holds the shared CounterState and FrameController.
 */
package app.decode;

import app.session2.FrameController;
import app.worker.CounterState;

public class Frame extends Pipeline {
    public static Frame shared;
    public CounterState counter = CounterState.getInstance();
    public FrameController controller = FrameController.getInstance();

    // Lazily created shared instance
    public static Frame create() {
        if (shared == null) {
            shared = new Frame();
        }
        return shared;
    }
}
