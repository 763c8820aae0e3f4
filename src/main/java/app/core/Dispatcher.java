/*
 * Holds a lazily created shared Dispatcher whose methods fetch other shared objects, mostly
 * through getInstance, and rewrite the gain, counter and channel value fields of their EffectState
 * caches with fixed arithmetic. Several methods branch on the integer part of an effect counter or
 * on entries of Flags.values and the constant tables. refreshSpec runs mixCounter and then
 * stepManager, and stepManager may itself call mixCounter. Loops whose condition compares a value
 * with Double.NaN run their body exactly once, because such a comparison is never true.
 */
package app.core;

import app.codec.Session;
import app.data.Clock;
import app.data.LongTable;
import app.pageload.Constants;
import app.pageload.Settings;
import app.pageload.ValueTable;
import app.reflect.ChannelState;
import app.reflect.Provider;
import app.reflect.SessionManager;
import app.render.EffectState;
import app.runtime.RunContext;
import app.runtime.RunState;
import app.runtime.Ticker;
import app.session.SessionRoot;
import app.state.Flags;
import app.strings.BufferRef;
import app.strings.ColorSpec;
import app.worker.CounterState;
import app.worker.CursorState;

public class Dispatcher {
    public static Dispatcher instance;

    // Lazily created shared instance
    public static Dispatcher getInstance() {
        if (instance == null) {
            instance = new Dispatcher();
        }
        return instance;
    }

    /**
     * Both obtain and create return the shared instance from getInstance; neither builds a second
     * Dispatcher once one exists.
     */
    public static Dispatcher obtain() {
        return getInstance();
    }

    public static Dispatcher create() {
        return getInstance();
    }

    public void attach(SessionRoot root) {
    }

    /**
     * Sets the count to the counter state's base minus entry 169 of Constants.values; a base of
     * 100 and a table byte of 4 give 96. It then folds that count into the root cache's gain and
     * advances the cache counter. The return value is always 16769.
     */
    public int mixCounter(CounterState counterState, SessionRoot root) {
        byte[] bytes = Constants.values;
        byte constant = bytes[169];
        counterState.count = (long) (counterState.base - constant);
        EffectState effect;
        long count;
        do {
            effect = root.cache;
            effect.counter = (long) ((effect.counter += 36L) * 18.862783F);
            count = counterState.count;
            effect.gain = (effect.gain = count * effect.gain) + 83.0F;
        } while (count == Double.NaN && counterState.base <= 699.0775F);
        // The byte cast applies to the table entry plus 798.63 before the subtraction, so the gain
        // always ends between -10630 and -10375.
        effect.gain = (byte) (bytes[285] + 798.63165F) - 10502;
        return 16769;
    }

    /**
     * Binds the context profile to the shared cursor, then picks one step from the integer part of
     * the cursor cache's counter: 34 mixes the salt into the profile cache, 51 resets the cursor,
     * 57 sets the gain and passes a key byte and a resolved StateManager to the cursor's handler,
     * and 106 adds 28762 to the salt. Other values skip the step.
     */
    public RunContext buildContext() {
        RunContext context = RunContext.getInstance();
        CursorState cursor = CursorState.getInstance();
        context.profile.bind(context, cursor);
        EffectState effect = cursor.context.profile.cache;
        int i = (int) effect.counter;
        if (i != 34) {
            if (i != 51) {
                if (i == 57) {
                    effect.gain = 125.38606F;
                    do {
                        if (cursor.context.profile.cache.gain == 623.65656F) {
                            break;
                        }
                        byte key = Constants.values[107];
                        Provider.getInstance();
                        getInstance();
                        SessionRoot root = SessionRoot.getInstance();
                        RunState.getInstance();
                        StateManager stateManager = cursor.context.profile.cache.channel.resolve(root);
                        cursor.context.handler.handle(key, stateManager);
                    } while (context.timing.ratio == Double.NaN);
                } else if (i == 106) {
                    context.salt += 28762;
                }
            } else {
                RunState.getInstance();
                cursor.reset();
            }
        } else {
            CounterState counterState = CounterState.getInstance();
            EffectState profileEffect = context.profile.cache;
            profileEffect.mix(context.salt, counterState);
        }
        boolean enabled = Flags.values[37];
        Session timing;
        float ratio;
        Session cursorTiming;
        do {
            timing = context.timing;
            ratio = timing.ratio - 18912.0F;
            timing.ratio = ratio;
            RunContext cursorContext = cursor.context;
            cursorTiming = cursorContext.timing;
            cursorContext.salt = (byte) (cursorTiming.timestamp * cursorContext.salt);
        } while (cursorTiming.ratio == Double.NaN && enabled);
        // Uses the already reduced ratio; a starting ratio of 20000 becomes 1088 in the loop, and
        // this line stores about 1088 × 182.58 ≈ 198647.
        timing.ratio = ratio * (float) (ratio - 905.4201931169887);
        return context;
    }

    /**
     * Pushes the cache gain through the renderer, sends the key 'k' to the channel listener and
     * raises the gain by 436.97. It then branches on a sample taken from entry 234 of
     * LongTable.values and, when that sample is 50, on the effect counter too. Every path returns
     * the shared manager.
     */
    public SessionManager stepManager() {
        SessionManager manager = SessionManager.getInstance();
        long sample = (long) (LongTable.values[234] * 961.6269084916332);
        // Narrowing from double goes through int: 89 × 889.12 is 79131.7, which truncates to
        // 79131, and its low byte is 27, so mark is 27.
        byte mark = (byte) (89 * 889.1204091608973);
        RunState runState;
        EffectState effect;
        short s;
        float gain;
        do {
            manager.renderer.apply(manager.cache.gain);
            runState = RunState.getInstance();
            manager.cache.channel.listener.onKey('k');
            effect = manager.cache;
            s = effect.channel.value *= 105;
            gain = effect.gain + 436.9717F;
            effect.gain = gain;
        } while (runState == null && gain > 467.0921F);
        int i = (int) sample;
        long counter;
        if (i != 50) {
            if (i == 61) {
                EffectState current;
                do {
                    if (sample == 1981L) {
                        return manager;
                    }
                    current = manager.cache;
                    current.gain = current.counter * current.gain;
                } while (current == null);
                return manager;
            }
            // Sample 92 reaches the counter write below only while flag 109 is set. Any other
            // sample that matches no branch returns with the counter unchanged.
            if (i != 92 || !Flags.values[109]) {
                return manager;
            }
            counter = s * effect.counter;
        } else {
            long previous = effect.counter;
            int code = (int) previous;
            if (code != 19) {
                float scaled;
                if (code != 25) {
                    if (code != 110) {
                        return manager;
                    }
                    scaled = gain + (float) (gain * 448.35201364191215);
                } else {
                    scaled = gain * 28989.0F;
                }
                effect.gain = scaled;
                return manager;
            }
            if (mark == 43) {
                Ticker.getInstance();
                mixCounter(CounterState.getInstance(), SessionRoot.getInstance());
                return manager;
            }
            if (mark != 105) {
                return manager;
            }
            counter = (long) (previous * 183.29971F);
        }
        effect.counter = counter;
        return manager;
    }

    /**
     * Keeps storing a fresh Clock loader into the buffer holder's mode until the settings
     * channel's link has a target or flag 165 is clear. It then multiplies that channel's effect
     * value by 75.
     */
    public BufferRef loadBuffer(Settings settings) {
        BufferRef buffer = BufferRef.getInstance();
        boolean enabled = Flags.values[165];
        ChannelState channel;
        do {
            buffer.holder.mode.loader = Clock.obtain();
            channel = settings.channel;
        } while (channel.link.target == null && enabled);
        channel.effect.channel.value *= 75;
        return buffer;
    }

    /**
     * Runs mixCounter, adds 770.74 to the root counter once when its integer part is 22 and flag
     * 212 is set, and then runs stepManager. The returned spec is not changed here.
     */
    public ColorSpec refreshSpec() {
        ColorSpec spec = ColorSpec.getInstance();
        Ticker.getInstance();
        CounterState counterState = CounterState.getInstance();
        SessionRoot root = SessionRoot.getInstance();
        mixCounter(counterState, root);
        if ((int) root.cache.counter == 22) {
            boolean enabled = Flags.values[212];
            EffectState effect;
            do {
                if (!enabled) {
                    break;
                }
                effect = root.cache;
                effect.counter = (long) (effect.counter + 770.7395465620391);
            } while (effect.channel.value == Double.NaN);
        }
        stepManager();
        return spec;
    }

    public StateManager touchState() {
        StateManager stateManager = StateManager.getInstance();
        EffectState effect = stateManager.state.cache;
        effect.reset();
        return stateManager;
    }

    /**
     * Multiplies the root channel value by 22185 and wraps it to 16 bits. It then sets the counter
     * to entry 90 of ValueTable.values minus the old counter, plus 107; a table value of 50 and a
     * counter of 10 give 147.
     */
    public RunState scaleRoot(SessionRoot root) {
        RunState runState = RunState.getInstance();
        EffectState effect = root.cache;
        effect.channel.value *= 22185;
        effect.counter = (effect.counter = (long) (ValueTable.values[90] - effect.counter)) + 107L;
        return runState;
    }
}
