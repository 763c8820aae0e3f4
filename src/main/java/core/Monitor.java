/*
 * Keeps one core Monitor from getInstance(); each one owns new Counters and stores
 * Pipeline.getInstance() as its probe, read once at construction.
 */
package core;

import app.decode.Pipeline;
import app.render.Counters;

public class Monitor {

    public static Monitor instance;
    public Counters counters = new Counters();
    public Pipeline probe = Pipeline.getInstance();

    public static Monitor getInstance() {
        if (instance == null) {
            instance = new Monitor();
        }
        return instance;
    }
}
