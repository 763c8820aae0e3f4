/*
 * accept(), write() and adjust() all have empty bodies, so calls to them change nothing.
 */
package sink;

import app.core.StateStore;
import app.render.Counters;

public class Sink {
    public void accept(StateStore store) {
    }

    public void write(Counters counters) {
    }

    public void adjust(float speed) {
    }
}
