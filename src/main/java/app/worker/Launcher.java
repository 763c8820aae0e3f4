/*
 * Builds a two-state machine over a Probe and forwards both Request calls to it: build returns the
 * Probe's flow of states, and emit passes each action straight through. Every collection of
 * build() starts a fresh run from Sentinel, while priority, slots and fetched live on the Launcher
 * and are shared by all runs.
 */
package app.worker;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.flow.Flow;

import app.pageload.Sentinel;
import app.reflect.MessageRouter;
import app.reflect.NoopHandler;

// The app's machine. It starts in app.pageload.Sentinel, whose block (ReportTask) runs RefreshJob on
// entering: it sets priority and slots and moves the machine on to NoopHandler (RefreshStep). In that
// state SyncTask's block handles each app.core.Event action with FetchJob, cancelling the one before.
// A machine of the library (Probe) runs the spec.
public class Launcher implements Request<Object, Object> {

    public int priority;
    /**
     * Six slots, all null until filled.
     */
    public Integer[] slots = new Integer[6];
    /**
     * Raised by one on each invoke call, starting from zero.
     */
    public int fetched;
    public final Probe<Object, Object> machine;

    /**
     * Registers one block per state with MessageRouter, keyed by the Kotlin classes of Sentinel
     * and NoopHandler, then builds the Probe around a new Sentinel; no state flows until something
     * collects build().
     */
    public Launcher() {
        MessageRouter<Object, Object> spec = new MessageRouter<>();
        KClass loading = Reflection.getOrCreateKotlinClass(Sentinel.class);
        KClass ready = Reflection.getOrCreateKotlinClass(NoopHandler.class);
        spec.handleRequest(loading, new ReportTask(this), 0, (short) 0);
        spec.handleRequest(ready, new SyncTask(this), 0, (short) 0);
        this.machine = new Probe<>(new Sentinel(), spec);
    }

    // The work that FetchJob does for each app.core.Event: it counts the fetch
    public static Object invoke(Launcher launcher, Continuation continuation) {
        // Returns Unit without suspending, so the caller sees the count already raised.
        launcher.fetched++;
        return Unit.INSTANCE;
    }

    @Override
    public Flow build(float weight) {
        return machine.build(weight);
    }

    @Override
    public Object emit(Object action, Continuation completion, boolean flag, byte tag, float weight) {
        // Actions emitted before anyone collects build() are held by the Probe and dispatched to
        // the first run that starts.
        return machine.emit(action, completion, flag, tag, weight);
    }
}
