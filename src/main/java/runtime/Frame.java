/*
 * obtain() returns one shared Frame, made on the first call; each Frame has its own Header, whose
 * code starts at 0, and stores Processor.getInstance().
 */
package runtime;

import app.decode.Processor;

public class Frame {

    public static Frame instance;
    public Header header = new Header();
    public Processor processor = Processor.getInstance();

    public static Frame obtain() {
        if (instance == null) {
            instance = new Frame();
        }
        return instance;
    }

    public static class Header {
        public long code;
    }
}
