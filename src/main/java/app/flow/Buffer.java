/*
 * flatten() maps each policy onto a kotlinx.coroutines flat-map operator over the flow of values,
 * applying transform to each value.
 */
package app.flow;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

// Execution policy of an action handler: what happens to a handler still running when the next action comes
public enum Buffer {
    // waits for it to finish
    ORDERED,
    // runs the next one alongside it
    UNORDERED,
    // cancels it
    CANCEL_PREVIOUS;

    public Flow flatten(Flow values, Function2 transform) {
        switch (this) {
            case ORDERED:
                return FlowKt.flatMapConcat(values, transform);
            case UNORDERED:
                // Merges with the library's default concurrency, so at most that many handlers run
                // together.
                return FlowKt.flatMapMerge(values, FlowKt.getDEFAULT_CONCURRENCY(), transform);
            default:
                // CANCEL_PREVIOUS is the only case left, and flatMapLatest handles it.
                return FlowKt.flatMapLatest(values, transform);
        }
    }
}
