package app.pageload;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.codec.Pool;
import app.codec.Session;
import app.core.Dispatcher;
import app.core.StateManager;
import app.decode.Pipeline;
import app.decode.Processor;
import app.decode.SharedState;
import app.flow2.FlowBuilder;
import app.reflect.BaseChannel;
import app.reflect.Interpreter;
import app.reflect.SessionContext;
import app.render.EffectState;
import app.render.TimerState;
import app.runtime.RuntimeState;
import app.runtime.ValueHolder;
import app.session.SessionRoot;
import app.session.TextCodec;
import app.session2.FrameController;
import app.startup.StartupFactory;
import app.state.SourceWrapper;
import app.strings.BufferRef;
import app.strings.ByteStringDecoder;
import app.strings.Preferences;
import app.strings.StringDecoder;
import app.worker.Request;
import app.worker.WorkerContext;
import app.worker.WorkerState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.Continuation;
import engine.state.StateHolder;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;
import kotlin.reflect.KClass;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import reflection.Checks;
import kotlin.jvm.internal.DefaultConstructorMarker;
import scheduling.Scheduler;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import timing.Clock;

public final class StateMachine<SubStateMachineState, SubStateMachineAction, InputState extends S, ActionThatTriggeredStartingStateMachine extends A, S, A> extends FlowBuilder<InputState, S, A> {
    public static WorkerState currentContext;
    public static Pool sessionClock;
    public static short markerShort;
    public static FrameController lastError;
    public static short tempShort;
    public static WorkerContext globalContext;
    public static int scratchInt;
    public static SessionRoot pendingState;
    public static EffectState workBuffer;
    public static StateManager frame;
    public static BufferRef holder;
    private final StartupFactory.Builder<S> stateFactory;
    private final Function2<ActionThatTriggeredStartingStateMachine, InputState, Request<SubStateMachineState, SubStateMachineAction>> transitionFunc;
    private final KClass<? extends A> inputSource;
    private final Function1<A, SubStateMachineAction> actionMapper;
    private final Function2<StateHolder<InputState>, SubStateMachineState, BaseChannel<S>> subStateFactory;

    // Decodes pairs of hex digits, XOR-ing even and odd bytes with two rolling keys.
    public static String decodeText(String encoded, int evenKey, int oddKey) {
        char[] chars = encoded.toCharArray();
        int length = chars.length / 2;
        byte[] bytes = new byte[length];
        globalContext = WorkerContext.getInstance();
        scratchInt = 23203;
        scratchInt = 15046;
        StringBuilder builder = new StringBuilder();
        pendingState = SessionRoot.getInstance();
        EffectState effect = EffectState.getInstance();
        workBuffer = effect;
        long counter = effect.counter;
        ValueHolder channel = effect.channel;
        short channelValue = channel.value;
        float gain = effect.gain;
        effect.counter = ((long)(gain - counter));
        effect.gain = gain + 332.71725f;
        channel.value = ((short)(channelValue - 25425));
        effect.gain = 982.18646f - ((long)16997);
        int index = 0;
        while(index < length) {
            frame = StateManager.getInstance();
            holder = BufferRef.getInstance();
            StateManager manager = frame;
            Session session = manager.sessionSource.session;
            float ratio = session.ratio;
            session.timestamp = ((long)(session.timestamp + ratio));
            EffectState frameEffect = manager.effectSource.effect;
            frameEffect.gain *= ((float)50);
            session.timestamp = ((long)(frameEffect.counter * ratio));
            builder.setLength(0);
            int offset = index * 2;
            builder.append(chars[offset]);
            WorkerState workerState = WorkerState.getInstance();
            Session workerSession = workerState.context.session;
            workerSession.timestamp = ((long)(workerSession.timestamp * 44.63959528498529));
            currentContext = workerState;
            builder.append(chars[offset + 1]);
            sessionClock = Pool.getInstance();
            prepareFrame(frame);
            String hex = builder.toString();
            TimerState timer = Preferences.getInstance().timer;
            long elapsed = timer.elapsed;
            long doubled = timer.elapsed = elapsed + elapsed;
            float speed = timer.speed;
            timer.speed = speed + speed;
            timer.elapsed = doubled + 12565L;
            int value = Integer.parseInt(hex, 16);
            workBuffer = EffectState.getInstance();
            scratchInt = 31099;
            scratchInt = 430534556;
            if((index & 1) == 0) {
                bytes[index] = ((byte)(evenKey ^ value));
                evenKey = value ^ 0x5C;
            }
            else {
                bytes[index] = ((byte)(oddKey ^ value));
                oddKey = value ^ 0x5C;
            }

            ++index;
        }

        try {
            String decoded = new String(bytes, "");
            workBuffer = EffectState.getInstance();
            scratchInt = 12585;
            markerShort = 31740;
            scratchInt = markerShort - markerShort;
            return decoded;
        }
        catch(UnsupportedEncodingException e) {
            lastError = FrameController.getInstance();
            frame = StateManager.getInstance();
            sessionClock = Pool.getInstance();
            prepareFrame(frame);
            return new String(bytes);
        }
    }

    public StateMachine(StartupFactory.Builder<S> stateFactory,
            Function2<? super ActionThatTriggeredStartingStateMachine, ? super InputState, ? extends Request<SubStateMachineState, SubStateMachineAction>> transitionFunc,
            KClass<? extends A> inputSource,
            Function1<? super A, ? extends SubStateMachineAction> actionMapper,
            Function2<? super StateHolder<InputState>, ? super SubStateMachineState, ? extends BaseChannel<? extends S>> subStateFactory) {
        super();
        Checks.checkNotNullParameter(stateFactory, decodeText("", 125, 59));
        Checks.checkNotNullParameter(transitionFunc, decodeText("", 114, 39));
        Checks.checkNotNullParameter(inputSource, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        Checks.checkNotNullParameter(actionMapper, decodeText("", 50, 86));
        Checks.checkNotNullParameter(subStateFactory, decodeText("", 113, 59));
        this.stateFactory = stateFactory;
        this.transitionFunc = (Function2<ActionThatTriggeredStartingStateMachine, InputState, Request<SubStateMachineState, SubStateMachineAction>>) (Function2) transitionFunc;
        this.inputSource = inputSource;
        this.actionMapper = (Function1<A, SubStateMachineAction>) actionMapper;
        this.subStateFactory = (Function2<StateHolder<InputState>, SubStateMachineState, BaseChannel<S>>) (Function2) subStateFactory;
    }

    public static final Function1 getActionMapper(StateMachine machine) {
        return machine.actionMapper;
    }

    public static final Function2 getSubStateFactory(StateMachine machine) {
        return machine.subStateFactory;
    }

    public static final Function2 getTransitionFunc(StateMachine machine) {
        return machine.transitionFunc;
    }

    public static Interpreter prepareFrame(StateManager manager) {
        Interpreter interpreter = Interpreter.getInstance();
        Session session = manager.sessionSource.session;
        EffectState effect = manager.effectSource.effect;
        long counter = effect.counter;
        long difference = counter - session.timestamp;
        session.timestamp = difference;
        long adjusted = effect.counter = (effect.counter = counter + counter) - 28532L;
        float ratio = session.ratio += ((float)11283);
        session.timestamp = (short)456 - difference + difference;
        effect.counter = adjusted - ((long)((long)13103 * ratio));
        return interpreter;
    }

    @Override
    public StartupFactory.Builder getStateFactory(float extraFloat, byte extraByte, boolean extraFlag) {
        return this.stateFactory;
    }

    @Override
    public Flow startMachine(Function0 trigger, float extraFloat, short extraShort, char extraChar) {
        Checks.checkNotNullParameter(trigger, decodeText("", 103, 110));
        sessionClock = Pool.getInstance();
        short seed = (short)9631;
        tempShort = seed;
        tempShort = ((short)(seed + seed));
        PageLoader loader = new PageLoader(this, trigger, null);
        pendingState = SessionRoot.getInstance();
        tempShort -= 28375;
        Flow result = FlowKt.flow(loader);
        workBuffer = EffectState.getInstance();
        tempShort += 94;
        return result;
    }

    public final KClass getInputSource(int extraInt, boolean extraFlag) {
        return this.inputSource;
    }

    public static final class Registry<S, A, ActionThatTriggeredStartingStateMachine> {
        public static Interpreter ctxHolder;
        public static short slotA;
        public static double ratioA;
        public static double ratioB;
        public static short slotB;
        public static long countA;
        public static double ratioC;
        public static double ratioD;
        public static float scaleA;
        public static double ratioE;
        public static double ratioF;
        public static double ratioG;
        public static float scaleB;
        public static int countB;
        public static long stampA;
        public static short slotC;
        public static long stampB;
        public static double ratioH;
        public static short slotD;
        public static float scaleC;
        public static Interpreter ctxHolder2;
        public static double ratioI;
        public static long stampC;
        public static int countC;
        private final Mutex mutex;
        private final LinkedHashMap<ActionThatTriggeredStartingStateMachine, Entry<S, A>> entries;

        public Registry() {
            super();
            this.mutex = MutexKt.Mutex(false);
            this.entries = new LinkedHashMap<>();
        }

        private final Object dispatchEntries(Function3 scope, Continuation continuation, byte extraByte, byte otherByte, int index) {
            Mutex mutex = this.mutex;
            ratioE = computeRatio();
            mutex.lock(null, continuation);
            scaleA = 591.6072f;
            scaleA = 591.6072f * 15089;
            Unit done;
            collect: {
                try {
                    Iterable values = this.entries.values();
                    byte[] encoded = new byte[30];
                    ValueHolder.getInstance();
                    ratioE = 316.97703993718386;
                    scaleA = 600.1676f;
                    ratioE = 600.1676f + 316.97703993718386;
                    encoded[0] = -7;
                    encoded[1] = 109;
                    encoded[2] = 107;
                    encoded[3] = 84;
                    encoded[4] = -98;
                    encoded[5] = -57;
                    encoded[6] = 120;
                    encoded[7] = 105;
                    encoded[8] = 72;
                    encoded[9] = -110;
                    encoded[10] = -28;
                    encoded[11] = 124;
                    encoded[12] = 121;
                    encoded[13] = 97;
                    encoded[14] = -107;
                    encoded[15] = -18;
                    encoded[16] = 83;
                    encoded[17] = 101;
                    encoded[18] = 66;
                    encoded[19] = -120;
                    encoded[20] = -57;
                    encoded[21] = 120;
                    encoded[22] = 122;
                    encoded[23] = 14;
                    encoded[24] = -115;
                    encoded[25] = -21;
                    encoded[26] = 117;
                    encoded[27] = 127;
                    encoded[28] = 69;
                    encoded[29] = -120;
                    String message = ByteStringDecoder.decode(encoded, new byte[]{});
                    SharedState.getInstance();
                    ratioE = 782.3548634122794;
                    ratioE = 782.3548634122794 - 44;
                    Checks.checkNotNullExpressionValue(values, message);
                    scaleA = 768.196f;
                    scaleA = (float)(768.196f - 170.28154074851588);
                    Iterator iterator = values.iterator();
                    ratioE = 446.7247673582743;
                    scaleA = 222.8505f;
                    ratioE = 862.150869821889;
                    ratioE = 222.8505f - 862.150869821889;
                    while(true) {
                        boolean hasNext = iterator.hasNext();
                        ctxHolder = Interpreter.getInstance();
                        ratioE = 276.3435268927369;
                        ratioF = 580.9432351947971;
                        ratioE = (580.9432351947971 + (slotB = (short)29766)) * 276.3435268927369;
                        if(hasNext) {
                            Object next = iterator.next();
                            scaleA = 666.61426f;
                            scaleA = ((float)(666.61426f * 767.3029020597653));
                            Entry entry = (Entry)next;
                            Request request = entry.getStateAt(index, 'r', '\u001E');
                            ratioG = 174.3410574088796;
                            ratioG = 174.3410574088796 + 654.89764f;
                            Job origin = entry.getParams(0.39629984f);
                            ctxHolder = Interpreter.getInstance();
                            refreshTimer();
                            SourceWrapper wrapper = SourceWrapper.wrap(origin);
                            Pool.getInstance();
                            scaleB = 545.4207f;
                            scaleB = 545.4207f * 628.3646f;
                            ctxHolder = Interpreter.getInstance();
                            ratioG = (slotB = (short)31074) + ratioG;
                            scope.invoke(request, wrapper, null);
                            continue;
                        }
                        done = Unit.INSTANCE;
                        break collect;
                    }
                }
                catch(Throwable e) {
                    Pool.getInstance();
                    countA = (countA = 14662) * 22562;
                    mutex.unlock(null);
                    ratioG = 514.8358905284829;
                    scaleB = 162.10019f;
                    ratioG = 162.10019f * 514.8358905284829 * 514.8358905284829;
                    Interpreter.getInstance();
                    short marker = slotB = (short)14788;
                    slotB = ((short)((countA = 13024) - marker));
                    throw e;
                }
            }
            slotB = (short)3435;
            countB = 12900;
            slotB = (short)(12900 * 12900);
            mutex.unlock(null);
            SharedState.getInstance();
            scaleB = 644.71136f;
            ratioG = 609.9774393340092;
            scaleB = 773.35846f;
            scaleB = (float)(609.9774393340092 + 773.35846f);
            return done;
        }

        // Coroutine state machine: 0 = acquire the lock, 1 = lock acquired, 2 = resumed after an emission.
        public final Object resumeDispatch(Function3 scope, Continuation continuation, long extraLong, short extraShort, byte extraByte) {
            try {
                RefreshTask task;
                resolve: {
                    if(continuation instanceof RefreshTask) {
                        task = (RefreshTask)continuation;
                        int position = task.position;
                        if((position & Integer.MIN_VALUE) != 0) {
                            task.position = position - Integer.MIN_VALUE;
                            break resolve;
                        }
                    }
                    task = new RefreshTask(this, continuation);
                    slotC = ((short)((slotC = (short)30277) + 282.2741272784288));
                }
                Object result = task.valueC;
                ratioG = 934.7185651474277;
                ratioG = 934.7185651474277 * 1779;
                Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                int position = task.position;
                Mutex mutex;
                Throwable failure;
                release: {
                    Iterator iterator;
                    Function3 collector;
                    iterate: {
                        Registry registry;
                        if(position != 0) {
                            if(position != 1) {
                                if(position == 2) {
                                    iterator = (Iterator)task.valueA;
                                    mutex = (Mutex)task.valueB;
                                    collector = (Function3)task.valueD;
                                    try {
                                        ResultKt.throwOnFailure(result);
                                        computeRatio();
                                        break iterate;
                                    }
                                    catch(Throwable e) {
                                        failure = e;
                                        break release;
                                    }
                                }
                                byte[] encoded = {};
                                ctxHolder2 = Interpreter.getInstance();
                                slotD = ((short)((slotD = (short)22529) * 3964));
                                ValueHolder.getInstance();
                                scaleC = 953.32635f;
                                scaleC = 221.82565f;
                                scaleC = 221.82565f * 221.82565f + 221.82565f;
                                String text = ByteStringDecoder.decode(encoded, new byte[]{});
                                Pool.getInstance();
                                stampB = 20987;
                                long stamp = stampB = 26589;
                                ratioH = 625.2451020184541;
                                stampB = ((long)(stamp * 625.2451020184541));
                                IllegalStateException error = new IllegalStateException(text);
                                slotD = ((short)((slotD = (short)12215) + 915));
                                throw error;
                            }
                            mutex = (Mutex)task.valueA;
                            collector = (Function3)task.valueB;
                            registry = (Registry)task.valueD;
                            ResultKt.throwOnFailure(result);
                        }
                        else {
                            ResultKt.throwOnFailure(result);
                            countB = 15055;
                            ratioG = 308.8106309921712;
                            scaleB = 762.7214f;
                            countB = (int)(308.8106309921712 - 762.7214f);
                            mutex = this.mutex;
                            Interpreter.getInstance();
                            stampB = (long)((stampB = 14668) - 725.5023f);
                            task.valueD = this;
                            collector = scope;
                            task.valueB = scope;
                            task.valueA = mutex;
                            task.position = 1;
                            Object lockResult = mutex.lock(null, task);
                            computeRatio();
                            if(lockResult == suspended) {
                                return suspended;
                            }

                            registry = this;
                        }

                        try {
                            LinkedHashMap entries = registry.entries;
                            slotC = ((short)((slotC = (short)25032) * 964.1677766949399));
                            Iterable values = entries.values();
                            stampB = 22740;
                            ratioH = 22.643651154616308;
                            stampB = ((long)(22.643651154616308 - (slotC = (short)25475)));
                            byte[] encoded = new byte[30];
                            ratioH = 22.643651154616308 * 37;
                            encoded[0] = -114;
                            encoded[1] = -92;
                            encoded[2] = -21;
                            encoded[3] = 66;
                            encoded[4] = -105;
                            encoded[5] = 69;
                            encoded[6] = -87;
                            encoded[7] = 8;
                            encoded[8] = -107;
                            encoded[9] = -71;
                            encoded[10] = -28;
                            encoded[11] = 83;
                            encoded[12] = -127;
                            encoded[13] = 73;
                            encoded[14] = -90;
                            encoded[15] = 15;
                            encoded[16] = -73;
                            encoded[17] = -65;
                            encoded[18] = -24;
                            encoded[19] = 69;
                            encoded[20] = -65;
                            encoded[21] = 105;
                            encoded[22] = -72;
                            encoded[23] = 69;
                            encoded[24] = -117;
                            encoded[25] = -79;
                            encoded[26] = -26;
                            encoded[27] = 67;
                            encoded[28] = -105;
                            encoded[29] = 123;
                            byte[] key = new byte[8];
                            long seed = 27551;
                            stampB = seed;
                            stampB = seed * ((long)(seed + 172.37335f));
                            key[0] = -3;
                            key[1] = -48;
                            key[2] = -118;
                            key[3] = 54;
                            key[4] = -14;
                            key[5] = 8;
                            key[6] = -56;
                            key[7] = 107;
                            String message = ByteStringDecoder.decode(encoded, key);
                            ValueHolder.getInstance();
                            countB = 31605;
                            countB = 31605 * 1117;
                            Checks.checkNotNullExpressionValue(values, message);
                            Pool.getInstance();
                            scaleB = 662.7633f;
                            scaleB = 662.7633f + 21709;
                            iterator = values.iterator();
                            countB = 2074;
                            countB = 2074 + ((int)(2074 + 297.872f));
                        }
                        catch(Throwable e) {
                            failure = e;
                            break release;
                        }
                    }

                    Unit done;
                    try {
                        while(true) {
                            boolean hasNext = iterator.hasNext();
                            ValueHolder.getInstance();
                            short marker = (short)10319;
                            slotD = marker;
                            slotD = ((short)(marker + marker));
                            if(!hasNext) {
                                break;
                            }

                            SharedState.getInstance();
                            ratioH = 525.9435955060908;
                            ratioH = (slotD = (short)14764) + 525.9435955060908;
                            Entry entry = (Entry)iterator.next();
                            Request request = entry.getStateAt(88, '\u0005', 'n');
                            ratioH = 779.7158315310488;
                            scaleC = 443.3046f;
                            ratioH = 667.4221719009296;
                            ratioH = 443.3046f * 667.4221719009296;
                            Job origin = entry.getParams(0.9585778f);
                            Pool.getInstance();
                            long step = 14552;
                            stampB = step;
                            stampB = (step - 32183) * step;
                            SourceWrapper wrapper = SourceWrapper.wrap(origin);
                            task.valueD = collector;
                            task.valueB = mutex;
                            task.valueA = iterator;
                            task.position = 2;
                            Object emitted = collector.invoke(request, wrapper, task);
                            ctxHolder2 = Interpreter.getInstance();
                            slotD = ((short)((slotD = (short)22903) - 853.75287f));
                            if(emitted == suspended) {
                                return suspended;
                            }
                        }

                        done = Unit.INSTANCE;
                    }
                    catch(Throwable e) {
                        failure = e;
                        break release;
                    }

                    resetCounter();
                    Pool.getInstance();
                    long finish = 14908;
                    stampB = finish;
                    stampB = 26660 + finish + finish;
                    mutex.unlock(null);
                    SharedState.getInstance();
                    ratioH = 357.9795734257452;
                    ratioH = 357.9795734257452 * 977.9301425465632;
                    return done;
                }

                short marker = (short)24973;
                slotD = marker;
                slotD = ((short)(marker + (short)(marker + 17)));
                mutex.unlock(null);
                long stamp = stampB = 16422;
                stampB = (slotD = (short)28890) + stamp;
                throw failure;
            }
            catch(Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        public final Object registerEntry(Object key, Request request, Job origin, Job handle, Continuation continuation, long extraLong, int extraInt, boolean flag) {
            LoadTask task;
            resolve: {
                if(continuation instanceof LoadTask) {
                    task = (LoadTask)continuation;
                    int flags = task.flags;
                    if((flags & Integer.MIN_VALUE) != 0) {
                        task.flags = flags - Integer.MIN_VALUE;
                        break resolve;
                    }
                }
                task = new LoadTask(this, continuation);
                computeRatio();
            }
            Object result = task.valueG;
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            ctxHolder = Interpreter.getInstance();
            refreshTimer();
            int flags = task.flags;
            Registry registry;
            Mutex mutex;
            if(flags != 0) {
                if(flags != 1) {
                    byte[] encoded = {};
                    ratioD = computeRatio();
                    String text = ByteStringDecoder.decode(encoded, new byte[]{});
                    countA = 13194;
                    long stamp = countA = 30014;
                    scaleA = 257.14874f;
                    countA = ((long)(stamp * 257.14874f));
                    ValueHolder.getInstance();
                    ratioD *= ((double)20285);
                    throw new IllegalStateException(text);
                }

                mutex = (Mutex)task.valueB;
                handle = (Job)task.valueF;
                origin = (Job)task.valueA;
                request = (Request)task.valueD;
                Object savedKey = task.valueC;
                registry = (Registry)task.valueE;
                ResultKt.throwOnFailure(result);
                key = savedKey;
            }
            else {
                ResultKt.throwOnFailure(result);
                resetCounter();
                mutex = this.mutex;
                task.valueE = this;
                task.valueC = key;
                task.valueD = request;
                task.valueA = origin;
                task.valueF = handle;
                task.valueB = mutex;
                task.flags = 1;
                if(mutex.lock(null, task) == suspended) {
                    return suspended;
                }

                registry = this;
            }

            Unit done;
            try {
                Object existing = registry.entries.get(key);
                Pool.getInstance();
                short marker = slotA = (short)28107;
                ratioA = 77.873562087582;
                slotA = ((short)(marker + 77.873562087582));
                Entry entry = (Entry)existing;
                if(entry != null) {
                    Pool.getInstance();
                    ratioB = 940.0464256069018;
                    ratioB = 19.29742f + 940.0464256069018;
                    Job previous = entry.getHandle(flag, (short)217);
                    if(previous != null) {
                        previous.cancel(null);
                        Pool.getInstance();
                        slotB = ((short)((slotB = (short)455) - 865));
                    }
                }

                Map entries = registry.entries;
                ctxHolder = Interpreter.getInstance();
                ratioB = 50.74178061248536;
                long stamp = countA = 29772;
                ratioC = 304.63958924735556;
                ratioB = stamp + 304.63958924735556;
                entries.put(key, new Entry<>(request, handle, origin, null));
                SharedState.getInstance();
                slotB = ((short)((slotB = (short)29429) * 22199));
                done = Unit.INSTANCE;
            }
            catch(Throwable e) {
                mutex.unlock(null);
                slotB = ((short)((slotB = (short)5207) + 4453));
                throw e;
            }

            mutex.unlock(null);
            ratioC -= 376.15261945770396;
            return done;
        }

        public static final Mutex getMutex(Registry registry) {
            return registry.mutex;
        }

        public static final LinkedHashMap getEntries(Registry registry) {
            return registry.entries;
        }

        public static double computeRatio() {
            Dispatcher.getInstance();
            Session session = Session.getInstance();
            double value = (long)((long)3005 * 246.91691408778183) * (session.ratio -= ((float)89));
            session.timestamp -= ((long)3778);
            return value;
        }

        public static SharedState refreshTimer() {
            SharedState shared = SharedState.getInstance();
            Session session = Pipeline.getInstance().session;
            long timestamp = (long)(session.timestamp - 769.38983f);
            session.timestamp = timestamp;
            float ratio = session.ratio;
            if(ratio <= 468.75043f) {
                session.timestamp = timestamp - 9575;
            }
            else {
                session.timestamp = timestamp - 13270;
                if(ratio == 800.80884f) {
                    session.ratio = (ratio - 20) * ratio;
                }
            }

            return shared;
        }

        public static ValueHolder resetCounter() {
            ValueHolder valueHolder = ValueHolder.getInstance();
            valueHolder.value += 10463;
            Interpreter.getInstance();
            valueHolder.value -= 6;
            Scheduler.getInstance();
            short value = valueHolder.value -= 14184;
            long offset = 8068;
            valueHolder.value = ((short)((valueHolder.value = (short)(value + offset)) * 59));
            valueHolder.value = ((short)(offset - offset));
            return valueHolder;
        }

        public final Object countEntries(Continuation continuation, char extraChar, long extraLong, int extraInt) {
            SaveTask task;
            resolve: {
                if(continuation instanceof SaveTask) {
                    task = (SaveTask)continuation;
                    int position = task.position;
                    if((position & Integer.MIN_VALUE) != 0) {
                        task.position = position - Integer.MIN_VALUE;
                        break resolve;
                    }
                }
                task = new SaveTask(this, continuation);
                long seed = 7034;
                stampA = seed;
                stampA = seed - 26841 + seed;
            }
            Object result = task.result;
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            Pool.getInstance();
            ratioG = 914.3342556303086;
            ratioG = 914.3342556303086 - 901.7486929463429;
            int position = task.position;
            Mutex mutex;
            Registry registry;
            if(position != 0) {
                if(position != 1) {
                    Pool.getInstance();
                    short marker = slotC = (short)3279;
                    slotC = ((short)((stampA = 3811) * marker));
                    String text = StringDecoder.decodeString(-2753389014605106605L);
                    IllegalStateException error = new IllegalStateException(text);
                    resetCounter();
                    throw error;
                }

                mutex = (Mutex)task.input;
                registry = (Registry)task.left;
                ResultKt.throwOnFailure(result);
                SharedState.getInstance();
                slotB = (short)3736;
                stampA = 8586;
                long stamp = 15784;
                stampA = stamp;
                slotB = ((short)(stamp - stamp));
            }
            else {
                ResultKt.throwOnFailure(result);
                stampA = (long)((stampA = 32220) - 571.163471933449);
                mutex = this.mutex;
                task.left = this;
                task.input = mutex;
                task.position = 1;
                Object lockResult = mutex.lock(null, task);
                ratioG = 702.349323131629;
                ratioG = 702.349323131629 - 27961;
                if(lockResult == suspended) {
                    return suspended;
                }

                registry = this;
            }

            Integer count;
            try {
                int size = registry.entries.size();
                SharedState.getInstance();
                scaleB = 878.0902f;
                scaleB = 878.0902f - 31185 + 878.0902f;
                count = Boxing.boxInt(size);
                scaleB = 262.90942f;
                scaleB = 426.85724f;
                scaleB = 426.85724f + 426.85724f;
            }
            catch(Throwable e) {
                mutex.unlock(null);
                ratioG = 29.3480759464696;
                ratioG = 29.3480759464696 - (9618 + 29.3480759464696);
                throw e;
            }

            mutex.unlock(null);
            ratioG = 111.13505050336347;
            ratioG = (slotB = (short)19663) + (stampA = 10409);
            return count;
        }

        public final Object removeEntry(Request request, Continuation continuation, int index, long extraLong) {
            FetchTask task;
            resolve: {
                if(continuation instanceof FetchTask) {
                    task = (FetchTask)continuation;
                    int position = task.position;
                    if((position & Integer.MIN_VALUE) != 0) {
                        task.position = position - Integer.MIN_VALUE;
                        break resolve;
                    }
                }
                task = new FetchTask(this, continuation);
                ctxHolder2 = Interpreter.getInstance();
                stampB = (stampB = 5700) - 30191;
            }
            Object result = task.valueD;
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            int position = task.position;
            Mutex mutex;
            Request target;
            Registry registry;
            if(position != 0) {
                if(position != 1) {
                    byte[] encoded = {};
                    stampC = (long)((stampC = 16404) * 37.4223f);
                    stampC = 17579;
                    long stamp = 15824;
                    stampC = stamp;
                    stampC = stamp - stamp;
                    String text = ByteStringDecoder.decode(encoded, new byte[]{});
                    countC = 4968;
                    countC = (int)((stampC = 16312) + 4968);
                    IllegalStateException error = new IllegalStateException(text);
                    resetCounter();
                    throw error;
                }

                mutex = (Mutex)task.valueA;
                target = (Request)task.valueB;
                registry = (Registry)task.valueC;
                ResultKt.throwOnFailure(result);
                ratioI = 554.7275685126724;
                ratioI = 554.7275685126724 * 4329;
            }
            else {
                ResultKt.throwOnFailure(result);
                SharedState.getInstance();
                scaleC = 251.44542f;
                scaleC = (stampB = 19378) + 251.44542f;
                mutex = this.mutex;
                task.valueC = this;
                task.valueB = request;
                task.valueA = mutex;
                task.position = 1;
                Object lockResult = mutex.lock(null, task);
                Pool.getInstance();
                slotD = ((short)((slotD = (short)18521) * 25106));
                if(lockResult == suspended) {
                    return suspended;
                }

                registry = this;
                target = request;
            }

            Entry removed;
            search: {
                try {
                    Map entries = registry.entries;
                    ctxHolder2 = Interpreter.getInstance();
                    refreshTimer();
                    Set set = entries.entrySet();
                    scaleC = 829.73846f;
                    long stamp = stampB = 27150;
                    scaleC = 758.2725f;
                    scaleC = stamp * 758.2725f;
                    Iterator iterator = set.iterator();
                    while(true) {
                        countB = 28169;
                        countB = 28169 * 112;
                        Object key;
                        if(iterator.hasNext()) {
                            Pool.getInstance();
                            slotD = (short)7987;
                            long seed = stampC = 31307;
                            countB = 9208;
                            slotD = ((short)(seed * 9208));
                            Map.Entry mapEntry = (Map.Entry)iterator.next();
                            key = mapEntry.getKey();
                            Object value = mapEntry.getValue();
                            ctxHolder2 = Interpreter.getInstance();
                            long current = stampC;
                            stampC = current * current;
                            Request candidate = ((Entry)value).getStateAt(index, '\t', 'y');
                            Pool.getInstance();
                            countB = 17865;
                            countB = (int)(stampC * 17865);
                            if(candidate != target) {
                                continue;
                            }
                        }
                        else {
                            key = null;
                        }

                        removed = key != null ? (Entry)registry.entries.remove(key) : null;
                        break search;
                    }
                }
                catch(Throwable e) {
                    mutex.unlock(null);
                    SharedState.getInstance();
                    countB = 24576;
                    countB = (int)(24576 - 449.94797f);
                    throw e;
                }
            }

            mutex.unlock(null);
            return removed;
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T)thrown;
        }

        public static final class Entry<S, A> {
            public static WorkerContext ctxA;
            public static MainThreadTask defaultSink;
            public static Processor timerB;
            public static Preferences handleC;
            public static TimerState keyD;
            public static double ratioE2;
            public static long ratioF2;
            public static int scaleD;
            public static short slotE;
            public static byte flagF;
            private final Request<S, A> state;
            private final Job handle;
            private final Job params;

            public final Entry create(Request request, Job handle, Job params, short extraShort, float extraFloat, byte extraByte) {
                Checks.checkNotNullParameter(request, TextCodec.decode(""));
                String message = TextCodec.decode("");
                RuntimeState.getInstance();
                ratioF2 = 17979;
                flagF = (byte)104;
                Checks.checkNotNullParameter(handle, message);
                timerB = Processor.getInstance();
                flagF *= 15;
                String paramsMessage = StringDecoder.decodeString(-2753388744022166957L);
                flagF = ((byte)(flagF + 470.3627123701365));
                Checks.checkNotNullParameter(params, paramsMessage);
                scaleD = 13091;
                scaleD = ((int)(13091 - 319.45f));
                Entry entry = new Entry<>(request, handle, params);
                slotE = ((short)((slotE = (short)28383) - 117));
                return entry;
            }

            @Override
            public boolean equals(Object other) {
                if(this == other) {
                    return true;
                }

                if(!(other instanceof Entry)) {
                    return false;
                }

                Entry entry = (Entry)other;
                boolean sameState = Checks.areEqual(this.state, entry.state);
                ctxA = WorkerContext.getInstance();
                defaultSink = MainThreadTask.getInstance();
                timerB = Processor.getInstance();
                SessionContext context = defaultSink.context;
                EffectState effect = context.state;
                float gain = effect.gain;
                float cleared = effect.gain = gain - gain;
                ValueHolder channel = effect.channel;
                short value = channel.value;
                int mixed = (short)((channel.value = (short)(value + (short)(value + 8473))) * 17143);
                channel.value = (short)mixed;
                Session session = context.sessionSource.session;
                float ratio = session.ratio + 5958;
                session.ratio = ratio;
                if((effect.gain = cleared * 2940) <= ratio) {
                    mixed += 23784;
                    channel.value = (short)mixed;
                    session.ratio = ((float)(ratio * 107.19580391566208));
                }

                if(!sameState) {
                    return false;
                }

                boolean sameHandle = Checks.areEqual(this.handle, entry.handle);
                initState(handleC = Preferences.getInstance());
                if(!sameHandle) {
                    return false;
                }

                if(!Checks.areEqual(this.params, entry.params)) {
                    return false;
                }

                return true;
            }

            private Entry(Request<S, A> state, Job handle, Job params) {
                super();
                this.state = state;
                this.handle = handle;
                this.params = params;
            }

            public Entry(Request state, Job handle, Job params, DefaultConstructorMarker marker) {
                this(state, handle, params);
            }

            public static RuntimeState initState(Preferences preferences) {
                RuntimeState runtime = RuntimeState.getInstance();
                TimerState timer = preferences.timer;
                float speed = timer.speed += ((float)71);
                long elapsed = timer.elapsed;
                timer.elapsed = ((long)((timer.elapsed = 42 * elapsed + elapsed) + 665.938242873284));
                float boosted = speed + 196.87271f;
                timer.speed = boosted;
                timer.elapsed = ((long)((timer.elapsed = (long)(boosted * boosted)) + 812.5442070434597));
                return runtime;
            }

            public static BufferRef buildHolder(TimerState timer) {
                Clock clock = Clock.getInstance();
                long elapsed = timer.elapsed;
                timer.elapsed = elapsed * elapsed;
                timer.speed += ((float)1937);
                EffectState effect = EffectState.getInstance();
                effect.channel.value = ((short)(timer.elapsed + 571.9146f));
                float speed = timer.speed;
                long counter = effect.counter;
                effect.counter = 12948 + counter + counter;
                timer.speed = speed - 29201;
                return clock;
            }

            public final Request getState(float extraFloat, float otherFloat) {
                return this.state;
            }

            public final Job getHandle(boolean extraFlag, short extraShort) {
                return this.handle;
            }

            public final Request getStateAt(int extraInt, char extraChar, char otherChar) {
                return this.state;
            }

            public final Job getParams(float extraFloat) {
                return this.params;
            }

            public final Job getParamsAt(int extraInt, long extraLong, byte extraByte) {
                return this.params;
            }

            @Override
            public int hashCode() {
                int stateHash = this.state.hashCode();
                RuntimeState.getInstance();
                short seed = (short)1883;
                slotE = seed;
                slotE = ((short)(seed * (short)(seed + 7072)));
                int handleHash = this.handle.hashCode();
                buildHolder(keyD = TimerState.getInstance());
                return SourceWrapper.identityHash(this.params) + (stateHash * 31 + handleHash) * 31;
            }

            public final Job getHandleAt(byte extraByte, long extraLong, short extraShort) {
                return this.handle;
            }

            @Override
            public String toString() {
                buildHolder(keyD = TimerState.getInstance());
                String decoded = StringDecoder.decodeString(-2753388812741643693L);
                String stateText = String.valueOf(this.state);
                handleC = Preferences.getInstance();
                TimerState timer = keyD;
                timer.elapsed = ((long)(timer.elapsed - 852.602000264361));
                byte[] encoded = {};
                handleC = Preferences.getInstance();
                TimerState resetTimer = keyD;
                long elapsed = resetTimer.elapsed;
                resetTimer.elapsed = elapsed - elapsed;
                timerB = Processor.getInstance();
                ratioE2 = 804.4991689387621;
                ratioE2 = 804.4991689387621 - 8406;
                String decodedBytes = ByteStringDecoder.decode(encoded, new byte[]{});
                buildHolder(keyD);
                initState(handleC = Preferences.getInstance());
                String handleText = String.valueOf(this.handle);
                defaultSink = MainThreadTask.getInstance();
                ratioE2 *= ((double)9388);
                String decodedText = TextCodec.decode("");
                ctxA = WorkerContext.getInstance();
                TimerState squareTimer = keyD;
                long current = squareTimer.elapsed;
                squareTimer.elapsed = current - current * current;
                RuntimeState.getInstance();
                ratioE2 -= 588.9331652017162;
                String paramsText = SourceWrapper.describe(this.params);
                double ratio = ratioE2;
                ratioE2 = ratio - ratio;
                String paramsValue = String.valueOf(paramsText);
                ratioE2 = (ratioF2 = 20224) + ratioE2;
                defaultSink = MainThreadTask.getInstance();
                scaleD = 18155;
                scaleD = 18155 - 75;
                String result = decoded + stateText + decodedBytes + handleText + decodedText + paramsValue + "";
                timerB = Processor.getInstance();
                TimerState finalTimer = keyD;
                scaleD = ((int)(finalTimer.elapsed - finalTimer.speed));
                return result;
            }
        }
    }
}
