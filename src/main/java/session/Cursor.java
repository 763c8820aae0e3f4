/*
 * start() builds the effect's flow: source turns the incoming actions into the flow to watch, and
 * the policy's flatten() joins it with a SuspendWrapper built from this cursor and the state
 * supplier. The check is kept by the Gate superclass, and the static callback() gives other code
 * the private handler. All three fields are set once in the constructor and never change.
 */
package session;

import app.flow.Buffer;
import app.startup.Gate;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.Flow;

// A side effect that runs a handler on each value of a flow made from the actions it is handed (the
// actions of one class, or a flow collected while in a state): the handler is given the value and the
// state and hands back the change to make, while the check accepts the state (SuspendWrapper and
// SuspendTask). The execution policy says what happens to a handler still running when the next value comes.
public final class Cursor extends Gate {
    private final Function1 source;
    private final Buffer policy;
    private final Function3 handler;

    public Cursor(Gate.Check check, Function1 source, Buffer policy, Function3 handler) {
        super(check);
        this.source = source;
        this.policy = policy;
        this.handler = handler;
    }

    public static Function3 callback(Cursor cursor) {
        return cursor.handler;
    }

    @Override
    public Flow start(Flow actions, Function0 state) {
        // The cast requires source to return a Flow; any other result throws ClassCastException
        // when start() runs.
        return policy.flatten((Flow) source.invoke(actions), new SuspendWrapper(this, state, null));
    }
}
