/*
 * Each Counters owns a new Cell, alongside an elapsed time and a weight.
 */
package app.render;

import queue.Token;
import runtime.Cell;
import session.Engine;

public class Counters {
    public Cell cell = new Cell();
    public long elapsed;
    public float weight;

    public void merge(Token token, Engine engine) {
    }
}
