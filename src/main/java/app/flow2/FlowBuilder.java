/*
 * accepts() and start() adapt StateMachine to this class's own abstract pair: the state test comes
 * from getStateFactory() and the run comes from startMachine(), each called with fixed zero
 * arguments. Input carries the actions and the state reader together in one Function0.
 */
package app.flow2;

import app.core.StateMachine;
import app.startup.StartupFactory;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.Flow;

// A side effect that starts sub-machines on actions (app.pageload.StateMachine): startMachine() is
// handed an Input that reads the current state and carries the actions of the run
public abstract class FlowBuilder<InputState, S, A> extends StateMachine {
    public abstract StartupFactory.Builder getStateFactory(float weight, byte flag, boolean enabled);

    public abstract Flow startMachine(Function0 trigger, float weight, short tag, char mark);

    @Override
    public boolean accepts(Object state) {
        return getStateFactory(0F, (byte) 0, false).test(state);
    }

    @Override
    public Flow start(Flow actions, Function0 state) {
        return startMachine(new Input(actions, state), 0F, (short) 0, '\0');
    }

    public static final class Input implements Function0 {
        public final Flow actions;
        private final Function0 state;

        public Input(Flow actions, Function0 state) {
            this.actions = actions;
            this.state = state;
        }

        @Override
        public Object invoke() {
            // Delegates on each call, so the state is read when Input is invoked, not when it was
            // made.
            return state.invoke();
        }
    }
}
