/*
 * Holds static shared references, a timestamp, a zoom and a slot. It also has three static methods
 * that rewrite timer, gain and ratio values on objects reached through SessionContext, an Engine
 * parameter or GameSession. None of the methods reads the static fields. Only the static block
 * touches title and subtitle, filling them from TextDecoder when the class loads.
 */
package app.reflect;

import clock.Clock;
import session.Engine;
import app.decode.Pipeline;
import prefs.Theme;
import app.runtime.ValueHolder;
import app.render.EffectState;
import app.render.GameSession;
import route.TextDecoder;
import app.core.Dispatcher;
import app.codec.Pool;
import timing.Session;

public class ConfigStore {

	public static Pool pool;
	public static Clock brush;
	public static Engine engine;
	public static Dispatcher dispatcher;
	public static Theme theme;
	public static Pool relay;
	public static long timestamp;
	public static Engine snapshot;
	public static Pipeline viewport;
	public static Clock palette;
	public static double zoom;
	public static long epoch;
	public static int slot;
	public static Dispatcher anchorPoint;

	public static String title;
	public static String subtitle;

	static {
		title = TextDecoder.decode("");
		subtitle = TextDecoder.decode("");
	}

	public static SessionContext resetState() {
		SessionContext context = SessionContext.getInstance();
		EffectState effects = context.effects;
		// The float result is truncated back to long before it is stored.
		effects.timer = (long) (effects.timer - 807.0446f);

		float ratio = context.pipeline.timing.ratio += (float) 17519;

		// Net effect on gain: the old gain minus the new ratio, minus 214.3749, plus 46.
		effects.gain = (byte) 46 + (effects.gain = (effects.gain -= ratio) - 214.3749f);

		return context;
	}

	public static Clock computeBrush(Engine engine,
									 Pipeline viewport) {
		short size = (short) 12944;
		EffectState state = engine.context.state;
		// 12,944 squared is 167,547,136, which still fits in int before widening to long.
		long brushWidth = size * size;
		state.timer = brushWidth;
		state.gain = (short) 21465 + brushWidth;
		viewport.timing.ratio += 70.91802f;
		engine.frame.timing.ratio -= (float) 17265;
		// (167,547,136 - 1,384) × 167,547,136 × 79 is about 2.2e18, inside long range.
		state.timer = (state.timer = (brushWidth - 1384) * brushWidth) * 79;

		return state.channel.target;
	}

	public static void syncTimers() {
		Dispatcher.getInstance();
		Engine game = GameSession.getInstance().game;

		Session timing = game.frame.timing;
		long stamp = timing.timestamp;
		EffectState state = game.context.state;

		// ratio becomes the frame timestamp minus the context timer, converted to float.
		float ratio = timing.ratio = stamp - state.timer;
		ValueHolder channel = state.channel;
		// The channel value is scaled and narrowed to short first. That new value then multiplies
		// 1,560 plus the ratio from the line above.
		timing.ratio = (channel.value = (short) (channel.value * 484.11122676226637)) * (timing.ratio = (short) 1560 + ratio);

	}
}
