/*
 * Keeps a lazily created GameSession singleton that works on shared singleton state: the
 * TimerState, the Engine, and the engine's pipeline, counters and meters. Its methods apply fixed
 * arithmetic to those counters, timers and meters and, in some branches, dispatch a fresh
 * BufferRef through the game pipeline or write counters to the host sink. Every field they change
 * lives on shared singletons, so the effects of update, step, sample and route are visible to
 * every other user of those objects.
 */
package app.render;

import java.util.Objects;

import clock.Clock;

import core.Host;

import app.decode.Pipeline;
import app.decode.Processor;
import decode.Scheduler;

import engine.EngineFlags;

import metrics.Meter;
import metrics.Sampler;

import queue.Token;

import runtime.Frame;
import app.runtime.ProcessingLoop;

import session.Engine;
import session.StateHolder;

import sink.Sink;

import app.strings.BufferRef;
import app.strings.ColorSpec;

import tasks.Checkpoint;

public class GameSession {

    public static GameSession instance;
    public TimerState state;
    public Engine game;

    /**
     * Captured from the engine pipeline's spec once at construction and not refreshed afterwards.
     */
    public ColorSpec cache;

    public GameSession() {
        this.state = TimerState.getInstance();
        Engine engine = Engine.getInstance();
        this.game = engine;
        this.cache = engine.pipeline.spec.value;
    }

    public StateHolder update(Engine engine) {
        StateHolder holder = StateHolder.getInstance();
        game.core.counters.weight += 10615.0F;
        Pipeline pipeline = engine.pipeline;
        ProcessingLoop.getInstance();
        engine.pipeline.meter.level -= 575.75415F;
        TimerState timer = state;
        // The float sum is truncated to long before the multiply: elapsed 10 becomes 468, then
        // 21528.
        timer.elapsed = (timer.elapsed = (long) (timer.elapsed + 458.73273F)) * 46L;
        Clock clock = engine.core.counters.cell.clock;
        BufferRef bufferRef = BufferRef.create();
        // The holder's payload is attached before the buffer is dispatched, and the game clock
        // must be non-null or requireNonNull throws before the dispatch.
        game.pipeline.attach(holder.payload);
        Objects.requireNonNull(game.core.counters.cell.clock);
        Processor processor = Processor.getInstance();
        game.pipeline.dispatch(bufferRef, processor);
        return holder;
    }

    public ColorSpec step(Pipeline pipeline) {
        boolean[] flags = EngineFlags.values;
        ColorSpec spec = ColorSpec.create();
        // Unless entry 211 of the flags is set, step changes nothing and returns the newly
        // created, untouched ColorSpec.
        boolean enabled = flags[211];
        if (enabled) {
            ProcessingLoop loop = ProcessingLoop.getInstance();
            BufferRef.create();
            route(loop);
            pipeline.meter.count *= 23502L;
            do {
                Meter meter = game.pipeline.meter;
                // Each pass scales the pipeline meter level by the timer speed, then the inner
                // loop lowers it by about 5.476.
                meter.level = state.speed * meter.level;
                boolean repeat = flags[95];
                Engine engine;
                Pipeline enginePipeline;
                do {
                    engine = game;
                    enginePipeline = engine.pipeline;
                    Meter innerMeter = enginePipeline.meter;
                    innerMeter.level = (float) (innerMeter.level - 5.4763469925529495);
                } while (engine.core.counters.cell.value == Double.NaN && repeat);
                Objects.requireNonNull(enginePipeline);
                Checkpoint.mark();
                game.core.counters.weight += 77.0F;
            } while (state.speed == Double.NaN && enabled);
        }
        return spec;
    }

    public static GameSession getInstance() {
        // Lazily builds the single session; create returns this same instance.
        if (instance == null) {
            instance = new GameSession();
        }
        return instance;
    }

    public static GameSession create() {
        return getInstance();
    }

    public short sample() {
        Counters counters = game.core.counters;
        // Adding the double and casting back truncates: elapsed 100 becomes 457.
        counters.elapsed = (long) (counters.elapsed + 357.8918100670263);
        TimerState timer = state;
        short value = counters.cell.value;
        // speed becomes the cell value minus the old speed: value 5 with speed 2 gives speed 3,
        // and 5 is returned.
        timer.speed = value - timer.speed;
        return value;
    }

    public Frame route(ProcessingLoop loop) {
        Frame frame = Frame.obtain();
        // The header code picks the branch: 4 dispatches a buffer with the frame's processor, 67
        // ticks the cell clock and merges the token into the counters, 99 binds a token to the
        // frame and writes the counters to the host sink, and 80 or any other code does nothing
        // here.
        int code = (int) frame.header.code;
        if (code != 4) {
            if (code != 67) {
                if (code != 80) {
                    if (code == 99) {
                        Token token = Token.create();
                        game.core.bind(frame, token);
                        Scheduler.getInstance();
                        Host host = game.core;
                        Sink sink = host.sink;
                        sink.write(host.counters);
                    }
                } else {
                }
            } else {
                Sampler.getInstance();
                Token token = game.core.counters.cell.clock.tick();
                Engine engine = game;
                engine.core.counters.merge(token, engine);
            }
        } else {
            BufferRef bufferRef = BufferRef.create();
            game.pipeline.dispatch(bufferRef, frame.processor);
        }
        Counters counters = game.core.counters;
        // Every path, including unmatched codes, ends by lowering elapsed; 1000 becomes 245 after
        // truncation.
        counters.elapsed = (long) (counters.elapsed - 754.7111F);
        return frame;
    }

}
