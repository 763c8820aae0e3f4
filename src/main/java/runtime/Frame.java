package runtime;

import app.decode.Processor;
import app.strings.ColorSpec;

import metrics.Meter;

public class Frame {

    public static Frame instance;
    public Header header = new Header();
    public Format format = new Format();
    public Trace trace = new Trace();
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

    public static class Format {
        public ColorSpec spec = ColorSpec.getInstance();
    }

    public static class Trace {
        public Meter gauge = new Meter();
    }
}
