/*
 * One shared Pipeline, built on the first getInstance call, holding the BufferRef shared instance
 * current when it was built.
 */
package app.pipeline;

import app.strings.BufferRef;

public class Pipeline {
    public static Pipeline instance;
    public BufferRef buffer = BufferRef.getInstance();

    // Lazily created shared instance
    public static Pipeline getInstance() {
        if (instance == null) {
            instance = new Pipeline();
        }
        return instance;
    }
}
