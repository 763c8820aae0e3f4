/*
 * Gives each node two fresh LongFloatPair holders and its own Record, with link pointing back to
 * the node until reassigned.
 */
package app.state;

import app.records.Record;
import app.values.LongFloatPair;

// A node of a ring: a lone node links to itself
public class StateNode {
    public LongFloatPair pair = new LongFloatPair();
    public LongFloatPair inner = new LongFloatPair();
    public Record record = new Record();
    public StateNode link = this;
}
