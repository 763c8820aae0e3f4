package app.worker;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.flow.Flow;

import app.pageload.Sentinel;
import app.reflect.MessageRouter;

// The app's machine. Its spec has one state block for app.pageload.Sentinel: SyncTask registers the
// handler of app.core.Event actions (FetchJob, cancelling the one before), ReportTask the handler run
// on entering the state (RefreshJob, which sets priority and slots). A machine of the library (Probe)
// runs the spec.
public class Launcher implements Request<Sentinel, Object> {

    public int priority;
    public Integer[] slots = new Integer[6];
    public int fetched;
    public final Probe<Sentinel, Object> machine;

    public Launcher() {
        MessageRouter<Sentinel, Object> spec = new MessageRouter<>();
        KClass state = Reflection.getOrCreateKotlinClass(Sentinel.class);
        spec.handleRequest(state, new SyncTask(this), 0, (short) 0);
        spec.handleRequest(state, new ReportTask(this), 0, (short) 0);
        this.machine = new Probe<>(new Sentinel(), spec);
    }

    // The work that FetchJob does for each app.core.Event: it counts the fetch
    public static Object invoke(Launcher launcher, Continuation continuation) {
        launcher.fetched++;
        return Unit.INSTANCE;
    }

    @Override
    public Flow build(float weight) {
        return machine.build(weight);
    }

    @Override
    public Object emit(Object action, Continuation completion, boolean flag, byte tag, float weight) {
        return machine.emit(action, completion, flag, tag, weight);
    }
}
