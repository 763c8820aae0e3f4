/*
 * Wraps a coroutine Job in a value class whose equality, hash code and text form all come from the
 * Job. Static helpers create or null-check a Job, compare two Jobs and wait for one to finish.
 * Many of these helpers also update shared counters and state holders kept in static fields. The
 * values they return do not depend on those updates.
 */
package app.state;

import loading.LabelDecoder;

import reflection.Checks;

import runtime.Counter;
import runtime.StateManager;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import kotlin.Unit;

import engine.state.StateHolder;

import codec.Meter;

import base.BaseState;

import chunks.ChunkPool;

import strings.StringDecoder;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.Continuation;

public final class SourceWrapper {
    private final Job value;

    public SourceWrapper(Job source) {
        this.value = source;
    }

    /**
     * Returns a new wrapper on each call; two wrappers around the same Job still compare equal
     * through equals.
     */
    public static final SourceWrapper wrap(Job source) {
        SourceWrapper sourceWrapper = new SourceWrapper(source);
        StateHolder.instance();
        byte start = SourceWrapper.flag = (byte) 108;
        SourceWrapper.factor = 139.36043f;
        SourceWrapper.flag = (byte) (139.36043f * start);
        return sourceWrapper;
    }

    public final Job getSource(byte b) {
        return this.value;
    }

    /**
     * Returns its argument unchanged once it passes the null check; a null Job is rejected by
     * Checks.checkNotNull.
     */
    public static Job normalize(Job source, byte b, short s) {
        String message = LabelDecoder.decode("");
        SourceWrapper.tally = 31865;
        SourceWrapper.tally = (int) (31865 * 837.562f);
        Checks.checkNotNull(source, message);
        SourceWrapper.manager = StateManager.instance();
        SourceWrapper.marker = (short) ((SourceWrapper.marker = (short) 749) + 24839);
        return source;
    }

    /**
     * Compares by reference, not with equals. Only rhs is null-checked, so with a null lhs and a
     * non-null rhs the result is false.
     */
    public static final boolean sameSource(final Job lhs, final Job rhs, final int mode, final short flags) {
        SourceWrapper.manager = StateManager.instance();
        updateCounter();
        Checks.checkNotNull(rhs, LabelDecoder.decode(""));
        updateCounter();
        return lhs == rhs;
    }

    /**
     * Uses the Job's own hashCode, so a null Job throws NullPointerException here.
     */
    public static int identityHash(Job source) {
        int hashCode = source.hashCode();
        SourceWrapper.level = (short) 20153;
        SourceWrapper.factor = 832.73883f;
        SourceWrapper.level = (short) (SourceWrapper.level + SourceWrapper.factor);
        return hashCode;
    }

    /**
     * Each assignment overwrites the previous one, so count ends at a value computed only from
     * constants and narrowed to short. The same shared Counter is returned.
     */
    public static Counter updateCounter() {
        Counter counter = Counter.instance();
        BaseState.refresh();
        short s = (short) 1579;
        counter.count = (short) (725.9109534387917 - s);
        long l = 3211;
        counter.count = (short) (l + l);
        counter.count = (short) ((long) ((526946.7123224156 + 20673) * (long) (l - 601.4133588345117))
                + (short) (s + 14729));
        return counter;
    }

    /**
     * Rewrites the shared meter. For example, a total of 2 becomes 2 - 31565*2 = -63128, and rate
     * ends at 0 + 720.0429.
     */
    public static StateHolder updateState() {
        StateHolder holder = StateHolder.instance();
        Meter meter = holder.meter;
        long total = meter.total;
        meter.total = total - 31565 * total;
        short s = (short) 24784;
        meter.rate = (meter.rate = s - s) + 720.0429F;
        return holder;
    }

    private static final Object runWith(Job source, Continuation callback, float f, float f2, boolean z) {
        source.join(callback);
        StateHolder.instance();
        SourceWrapper.tally = 32227;
        SourceWrapper.tally = 32227 * 57;
        ChunkPool.refresh();
        SourceWrapper.drift = 257.63333f;
        SourceWrapper.drift = 257.63333f - 93;
        return Unit.INSTANCE;
    }

    /**
     * When join suspends, the marker is passed up so the caller's coroutine resumes once the Job
     * completes. Otherwise the Job had already finished and Unit is returned.
     */
    public static final Object collect(Job source, Continuation callback, boolean z, byte b, int i) {
        updateState();
        Object result = source.join(callback);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Equal only to another SourceWrapper whose Job matches under Checks.areEqual; null or any
     * other type gives false.
     */
    @Override
    public boolean equals(Object obj) {
        Job source = this.value;
        boolean result = false;
        if (obj instanceof SourceWrapper) {
            SourceWrapper sourceWrapper = (SourceWrapper) obj;
            SourceWrapper.manager = StateManager.instance();
            byte start = (byte) 21;
            SourceWrapper.flag = start;
            SourceWrapper.flag = (byte) (start - (byte) (start + 5171));
            boolean same = Checks.areEqual(source, sourceWrapper.getSource((byte) 16));
            updateState();
            if (same) {
                result = true;
            }
        }
        updateState();
        return result;
    }

    @Override
    public int hashCode() {
        int identityHash = identityHash(this.value);
        SourceWrapper.tally = 12570;
        SourceWrapper.tally = (SourceWrapper.flag = (byte) 75) - 12570;
        return identityHash;
    }

    // Bit 0 of the mask asks for a freshly created default source.
    public static Job ensureSource(Job source, int mask) {
        // An odd mask replaces source with a new Job that has no parent; for example, both 1 and 3
        // do this. An even mask such as 0 or 2 keeps the caller's Job, which must then be non-null
        // to pass normalize.
        Job result = source;
        if ((mask & 1) != 0) {
            result = JobKt.Job(null);
            updateState();
        }
        SourceWrapper.manager = StateManager.instance();
        SourceWrapper.level = (short) ((SourceWrapper.level = (short) 2091) - 1);
        return normalize(result, (byte) 35, (short) 261);
    }

    /**
     * The result is the prefix followed by String.valueOf(source) and an empty suffix, so a null
     * Job yields the prefix followed by "null".
     */
    public static String describe(Job source) {
        SourceWrapper.level = (short) ((SourceWrapper.level = (short) 32146) + 118);
        String prefix = StringDecoder.decode(-2753391368247184813L);
        SourceWrapper.factor = 312.715f;
        SourceWrapper.factor = 312.715f - 31012;
        String valueOf = String.valueOf(source);
        StateHolder.instance();
        SourceWrapper.step = (byte) ((SourceWrapper.step = (byte) 122) + 52);
        short start = SourceWrapper.level = (short) 10427;
        SourceWrapper.tally = 20174;
        SourceWrapper.level = (short) (20174 + start);
        String text = prefix + valueOf + "";
        ChunkPool.refresh();
        SourceWrapper.tally = 30968;
        SourceWrapper.step = (byte) (30968 - SourceWrapper.step);
        return text;
    }

    @Override
    public String toString() {
        String describe = describe(this.value);
        StateHolder.instance();
        SourceWrapper.factor = 520.5474f;
        SourceWrapper.factor = 520.5474f + 30588;
        return describe;
    }

    /**
     * Shared by every caller and rewritten by most methods above.
     */
    public static StateManager manager = null;
    public static int tally = 0;
    public static float drift = 0.0f;
    public static byte flag = 0;
    public static float factor = 0.0f;
    public static short marker = 0;
    public static short level = 0;
    public static byte step = 0;
}
