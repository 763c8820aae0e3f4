/*
 * Interface for driving a state machine: build(weight) yields the raw Flow that RenderScope maps
 * to Events, and emit() has the Kotlin suspend-call shape, taking a Continuation and returning
 * Object.
 */
package app.worker;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

// A state machine as its users see it: the flow of its states, and the dispatch of an action
public interface Request<S, A> {
    Flow build(float weight);

    Object emit(Object action, Continuation completion, boolean flag, byte tag, float weight);
}
