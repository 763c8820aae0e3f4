/*
 * Serves as the continuation for SessionController.load: resuming it stores the result, flags the
 * label and calls load again with itself. After that call it refreshes static references to the
 * session and scheduler, then repeatedly applies a batch, adjusts timer speed and sink, and syncs
 * the game with the pipeline until the pipeline spec has a value or the squared weight passes the
 * limit.
 */
package app.render;

import java.util.Objects;

import app.decode.Pipeline;
import decode.Scheduler;

import hooks.Startup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import queue.Batch;

import runtime.Cell;

import session.Engine;


public final class SuspendContinuation
        extends ContinuationImpl {
    public static GameSession session;
    public static char tag;
    public static Scheduler sharedState;
    public static double scale;
    public Object saved;
    public Object result;
    public int label;
    public final SessionController owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit while keeping the lower bits, the flag Kotlin continuations use to mark
        // a resumption before re-entering the suspend function.
        label |= 0x80000000;
        Object loaded = owner.load(null, this, 0.3154562F);
        SuspendContinuation.session = GameSession.getInstance();
        SuspendContinuation.tag = 'W';
        sharedState = Scheduler.getInstance();
        scale = 495.12321720287764;
        GameSession current = SuspendContinuation.session;
        Objects.requireNonNull(current);
        Startup.run();
        Engine engine;
        float weight;
        do {
            TimerState timer = current.state;
            timer.speed = 2739 * timer.speed;
            Batch batch = Batch.getInstance();
            Engine game = current.game;
            game.apply(batch);
            current.game.core.sink.adjust(current.state.speed);
            Cell.refresh();
            Pipeline pipeline = Pipeline.getInstance();
            TimerState freshTimer = TimerState.getInstance();
            current.game.sync(pipeline, freshTimer);
            engine = current.game;
            Counters counters = engine.core.counters;
            float previous = counters.weight;
            // Weight squares each pass; starting at 2 with a null spec, the loop runs four times,
            // through 4, 16 and 256, and stops at 65536.
            weight = counters.weight = previous * previous;
        } while (engine.pipeline.spec.value == null && weight <= 704.9664F);
        return loaded;
    }

    public SuspendContinuation(SessionController owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

}
