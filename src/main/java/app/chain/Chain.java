/*
 * Pairs two StateNode objects, head and tail, each created new for every Chain.
 */
package app.chain;

import app.state.StateNode;

public class Chain {
    public StateNode head = new StateNode();
    public StateNode tail = new StateNode();
}
