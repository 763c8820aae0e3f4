/*
 * flow() takes the machine's state Flow from source.build(weight) and maps each emitted state
 * through ToEvent into a new Event.
 */
package scope;

import core.Event;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import app.worker.Request;

// Turns the states of a machine into the events that the controller renders
public class RenderScope {

    /**
     * The map is lazy: states reach ToEvent only while the returned flow is being collected.
     */
    public Flow flow(Request source, float weight, short code, char tag) {
        return FlowKt.map(source.build(weight), new ToEvent());
    }

    /**
     * The step that FlowKt.map runs for each state; it returns the Event at once and never
     * suspends.
     */
    static final class ToEvent implements Function2<Object, Continuation<? super Event>, Object> {
        @Override
        public Object invoke(Object state, Continuation<? super Event> completion) {
            return new Event(state);
        }
    }
}
