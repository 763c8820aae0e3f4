package engine.state;

import app.codec.Session;
import app.session2.FrameController;
import app.core.Connection;
import app.core.Dispatcher;
import app.decode.Frame;
import app.decode.Processor;
import app.decode.SharedState;
import app.pageload.Settings;
import app.reflect.Interpreter;
import app.reflect.SessionManager;
import app.render.EffectState;
import app.render.GameSession;
import app.runtime.StateManager;
import app.scene.RenderTarget;
import app.session.SessionRoot;
import app.strings.BufferRef;
import app.strings.ColorSpec;
import app.startup.Marker;
import app.worker.CounterState;
import app.worker.DrawState;
import app.worker.WorkerContext;
import session.CharTable;
import session.Engine;
import java.util.Objects;

public class Pipeline {
    // Fields
    public static Pipeline instance;
    public Settings buffer = Settings.create();

    public DrawState process(StateManager manager) {
        DrawState drawState = DrawState.create();
        FrameController controller = FrameController.create();
        manager.register(controller);
        char code = CharTable.chars[164];
        switch (code) {
            case '\u0005':
                drawState = DrawState.create();
                while (buffer == null);
                break;
            case '\u0013':
                ColorSpec.create();
                SharedState.create();
                controller.setEffect(EffectState.create());
                break;
            case 'I':
                while (drawState == null && code > 'K')
                    ;
                break;
        }
        Objects.requireNonNull(buffer);
        Processor.create();
        return drawState;
    }

    public ColorSpec drainQueue(Dispatcher dispatcher) {
        Objects.requireNonNull(dispatcher);
        ColorSpec spec = ColorSpec.create();
        Marker marker = new Marker();
        marker.hashCode();
        RenderTarget target;
        // Repeats until the render target's effects are linked onward
        do {
            Processor.create();
            SessionRoot root = SessionRoot.create();
            dispatcher.attach(root);
            target = RenderTarget.create();
            root.connect(target, target);
        } while (target.effects.link.next == null);
        return spec;
    }

    // Singleton provider
    public static Pipeline getInstance() {
        if (instance == null) {
            instance = new Pipeline();
        }
        return instance;
    }

    public ColorSpec applyScale(WorkerContext context, Session session, double factor) {
        ColorSpec spec = ColorSpec.create();
        context.applyCounter(CounterState.create());
        session.timestamp = (long) (25902L * factor);
        return spec;
    }

    public GameSession step(Frame frame) {
        GameSession gameSession = GameSession.create();
        Engine engine = gameSession.game;
        switch ((int) engine.frame.session.timestamp) {
            case 19:
                boolean flag = FlagTable.flags[243];
                engine.frame = Frame.create();
                do {
                    if (!flag) {
                        break;
                    }
                    EffectState effect = gameSession.game.context.effect;
                    effect.gain = (float) (effect.gain * 726.5178810445274);
                } while (gameSession.state.speed == Double.NaN);
                break;
            case 25:
                CounterState counter = frame.counter;
                counter.update();
                break;
            case 97:
                Interpreter.create();
                Processor processor = gameSession.game.frame.processor();
                BufferRef ref = gameSession.state.bufferRef((byte) 91);
                gameSession.game.frame.bind(ref, processor);
                break;
            case 116:
                break;
        }
        gameSession.state.speed = gameSession.game.frame.session.timestamp - 7418;
        return gameSession;
    }

    public void applyFactor(Connection connection) {
        Session session = connection.input.session;
        session.ratio = connection.output.session.timestamp * session.ratio;
    }

    public StateManager createFrame(int index, WorkerContext context) {
        StateManager manager = StateManager.create();
        FrameController.create();
        EffectState effect = EffectState.create();
        context.applyEffect(effect);
        effect.channel.buffer = Settings.create();
        context.applyManager(SessionManager.create());
        return manager;
    }
}
