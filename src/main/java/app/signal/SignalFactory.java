/*
 * create builds a CompletableJob through kotlinx.coroutines' Job(parent) without reading mask, so
 * the job is cancelled along with parent, and a null parent gives a job with no parent.
 */
package app.signal;

import app.state.StateManager;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class SignalFactory {
    public static StateManager stateManager;
    public static int counter;

    // A signal that is given once: complete() gives it, join() waits for it
    public static CompletableJob create(Job parent, int mask) {
        return JobKt.Job(parent);
    }
}
