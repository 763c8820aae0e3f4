/*
 * Keeps one lazily created shared Pipeline. Its fields mix shared instances (Environment,
 * TimeStats, Session) with objects made fresh for each Pipeline (the flow2 Registry,
 * timing.Session, Meter, Outcome). stats and buffer refer to the same TimeStats. Every void method
 * has an empty body, and processor() returns the shared Processor.
 */
package app.decode;

import app.codec.Session;
import app.codec.TimeStats;
import app.core.CoreState;
import app.flags.ValueBox;
import app.flow2.Registry;
import app.framework.Environment;
import app.render.EffectState;
import app.strings.BufferRef;
import app.strings.ColorSpec;
import metrics.Meter;
import outcome.Outcome;

public class Pipeline {
    public static Pipeline shared;
    public Registry instance = new Registry();
    /**
     * This is Environment's own shared instance, a different object from session even though
     * Session extends Environment.
     */
    public Environment context = Environment.getInstance();
    public TimeStats stats = TimeStats.getInstance();
    public Session session = Session.getInstance();
    public TimeStats buffer = TimeStats.getInstance();
    public timing.Session timing = new timing.Session();
    /**
     * An alias of instance, not a second Registry.
     */
    public Registry display = instance;
    public Meter meter = new Meter();
    public Outcome result = new Outcome();
    /**
     * Wraps the shared ColorSpec in a ValueBox, which also hands it to the StateHolder
     * constructor.
     */
    public ValueBox<ColorSpec> spec = new ValueBox<>(ColorSpec.getInstance());
    /**
     * Starts out pointing at this same Pipeline.
     */
    public Pipeline next = this;

    // Lazily created shared instance
    public static Pipeline getInstance() {
        if (shared == null) {
            shared = new Pipeline();
        }
        return shared;
    }

    public void flush() {
    }

    public void step(FrameStep step) {
    }

    public void attach(CoreState state) {
    }

    public void dispatch(BufferRef ref, Processor processor) {
    }

    public void bind(BufferRef ref, Processor processor) {
    }

    public Processor processor() {
        return Processor.getInstance();
    }

    public void layout(EffectState effect) {
    }
}
