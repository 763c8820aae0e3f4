/*
 * Registers a RefreshJob on a ScriptRunner as a callback task, after passes that rescale the
 * counter, gain and timestamp of a newly created Settings context. invoke runs runReport, then one
 * more ColorSpec and prepareReport pass, and returns Unit.
 */
package app.worker;

import reflection.Checks;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import app.core.ScriptRunner;
import app.pageload.Settings;
import app.session.StringDecoder;
import app.strings.ColorSpec;
import app.codec.TimeStats;
import app.render.EffectState;
import app.reflect.SessionContext;
import kotlin.Unit;

public final class ReportTask extends Lambda implements Function1 {
    public static ColorSpec lastReport;
    public final Launcher context;

    /**
     * The counter feeds both results. Timestamp becomes delta² × 5879, where delta = counter −
     * timestamp. Counter becomes (8304c − 26512) × 8304c, so c = 1 gives -151,199,232. Gain
     * becomes (gain + 53) × gain.
     */
    public static Settings prepareReport() {
        Settings settings = Settings.create();
        SessionContext ctx = settings.context;
        TimeStats session = ctx.engine.stats;
        EffectState effect = ctx.state;
        long counter = effect.counter;
        long delta = counter - session.timestamp;
        session.timestamp = delta;
        float gain = effect.gain;
        effect.gain = (gain + 53) * gain;
        long scaled = counter * 8304L;
        effect.counter = scaled;
        session.timestamp = delta * 5879L * delta;
        effect.counter = (scaled - 26512) * scaled;
        return settings;
    }

    public final void runReport(ScriptRunner runner, char mode, long seed, char suffix) {
        Checks.require(runner, StringDecoder.decode(""));
        Launcher launcher = this.context;
        lastReport = ColorSpec.create();
        prepareReport();
        lastReport = ColorSpec.create();
        // Two passes here plus one in invoke make three per invoke, each starting from a fresh
        // Settings.
        prepareReport();
        // The job gets no continuation and shares this task's launcher.
        runner.addCallbackTask(new RefreshJob(launcher, null), (short) 24, (short) 497, 572);
    }

    @Override
    public Object invoke(Object runner) {
        this.runReport((ScriptRunner) runner, '\b', 3875959269150975838L, '!');
        lastReport = ColorSpec.create();
        prepareReport();
        return Unit.INSTANCE;
    }

    public ReportTask(Launcher launcher) {
        super(1);
        this.context = launcher;
    }
}
