/*
 * A lazily created shared Processor, also returned by create(). Its pipeline field holds
 * app.pipeline.Pipeline's shared instance, not app.decode.Pipeline's.
 */
package app.decode;

import app.pipeline.Pipeline;

public class Processor {
    public static Processor instance;
    public Pipeline pipeline = Pipeline.getInstance();

    // Lazily created shared instance
    public static Processor getInstance() {
        if (instance == null) {
            instance = new Processor();
        }
        return instance;
    }

    public static Processor create() {
        return getInstance();
    }
}
