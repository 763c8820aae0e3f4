/*
 * Holds one Channel of Events for the view to read, and send() forwards to the channel's
 * suspending send with the caller's Continuation.
 */
package channel;

import core.Event;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

// The controller's channel of rendered events: send() hands each event on to a kotlinx channel,
// from which the view reads them (events).
public class EventSink {

    /**
     * Channel.UNLIMITED gives an unbounded buffer, so send never waits for room and the SUSPEND
     * overflow policy never applies; null means no handler for undelivered events.
     */
    public final Channel<Event> events = ChannelKt.Channel(Channel.UNLIMITED, BufferOverflow.SUSPEND, null);

    public Object send(Event event, Continuation completion) {
        return events.send(event, completion);
    }
}
