/*
 * Keeps one Host, made on the first getInstance() call. Each Host builds its own Counters and Sink
 * but takes ChannelState.getInstance() for its channel, and bind() has an empty body, so it
 * ignores the Frame and Token it is given.
 */
package core;

import app.effect.ChannelState;
import app.render.Counters;

import queue.Token;

import runtime.Frame;

import sink.Sink;

public class Host {

    public static Host instance;
    public Counters counters = new Counters();
    public Sink sink = new Sink();
    public ChannelState channel = ChannelState.getInstance();

    public static Host getInstance() {
        if (instance == null) {
            instance = new Host();
        }
        return instance;
    }

    public void bind(Frame frame, Token token) {
    }
}
