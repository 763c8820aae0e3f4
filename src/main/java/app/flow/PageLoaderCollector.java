/*
 * Collector at the end of the page loading chain: it sends each update into the producer scope's
 * channel and flushes the Renderer after each send. It reports suspension when the channel send
 * suspends.
 */
package app.flow;

import app.draw.Renderer;

import app.session2.FrameController;

import app.reflect.BaseChannel;

import app.worker.CounterState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class PageLoaderCollector implements FlowCollector {
    public static FrameController frameController;
    public static Renderer renderer;
    public static double factor;
    public final ProducerScope scope;

    public PageLoaderCollector(ProducerScope scope) {
        this.scope = scope;
    }

    /**
     * The constant square wraps in a short: 2087 × 2087 = 4355569, and 4355569 − 66 × 65536 =
     * 30193, which sets the counter rate and is returned.
     */
    public static short adjustCounter() {
        short base = (short) 2087;
        short squared = (short) (base * base);
        CounterState counterState = CounterState.obtain();
        counterState.rate = (float) (squared * 777.4955166660137);
        counterState.count -= (long) 18227;
        return squared;
    }

    public final Object collect(BaseChannel update, Continuation completion, int count, short flags) {
        // send suspends while the channel cannot take the update, and in that case the marker is
        // returned below.
        Object sent = this.scope.send(update, completion);
        Renderer current = PageLoaderCollector.renderer = Renderer.getInstance();
        factor = 115.32049779913433;
        current.flush();
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        frameController = FrameController.getInstance();
        adjustCounter();
        if (sent == suspended) {
            return sent;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object value, Continuation completion) {
        // Any value that is not a BaseChannel makes this cast throw ClassCastException.
        Object result = this.collect((BaseChannel) value, completion, 885, (short) 774);
        frameController = FrameController.getInstance();
        adjustCounter();
        return result;
    }
}
