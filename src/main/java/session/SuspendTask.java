/*
 * Runs a suspendable flow body as a three-state machine. In state 0 it gets an input from the
 * completion function and tests it with a check opened on the gate. If the check passes, it hands
 * the argument and the boxed input to the Cursor callback. In state 1 it takes that callback's
 * result as a BaseChannel and emits it to the flow collector, and state 2 finishes. create copies
 * the captured gate, function, cursor and argument into a fresh task with the collector stored in
 * value, and invoke starts such a copy. The static fields are rewritten along the way and are
 * common to all tasks.
 */
package session;

import java.util.Objects;

import app.codec.Pool;
import app.codec.Session;
import app.decode.FrameStep;
import app.flags.ValueBox;
import app.pageload.Settings;
import app.reflect.BaseChannel;
import app.reflect.SessionContext;
import app.render.EffectState;
import app.session2.Renderer;
import app.startup.Gate;
import app.strings.StringDecoder;
import app.worker.WorkerContext;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.FlowCollector;

public final class SuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public static Pool pool;
   public static Renderer renderer;
   public static int counter;
   public static Settings settings;
   public static float scale;
   public static FrameStep frameStep;
   public static WorkerContext workerContext;
   public static long total;
   public static byte marker;
   public static short offset;
   /**
    * Holds the FlowCollector receiver from create until the emit, so a resumed call can find it
    * again; it is cleared before emitting.
    */
   public Object value;
   /**
    * Resume label read by invokeSuspend; it is advanced before each call that may suspend.
    */
   public int state;
   public final Gate source;
   public final Function0 completion;
   public final Cursor owner;
   public final Object argument;

   @Override
   public final Object invokeSuspend(Object result) {
      // Sentinel that the handler or the emit returns when it suspends; it is passed straight back
      // to the caller.
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      pool = Pool.getInstance();
      renderer = Renderer.getInstance();
      settings = loadState();
      int state = this.state;
      FlowCollector collector;
      // state 0 starts the call, 1 resumes after the handler, 2 after the emit
      if(state != 0) {
         if(state != 1) {
            if(state == 2) {
               ResultKt.throwOnFailure(result);
               return Unit.INSTANCE;
            }

            // Any other label ends in IllegalStateException; the static updates made before the
            // throw still take effect.
            String message = StringDecoder.decode(-2753389358202490285L);
            settings = Settings.getInstance();
            total = (total = 13248) * 21843;
            IllegalStateException error = new IllegalStateException(message);
            Renderer.getInstance();
            offset = (short)((offset = (short)3299) + 787.471623750894);
            throw error;
         }

         collector = (FlowCollector)this.value;
         // A failure delivered with the resume is rethrown here before the handler's result is
         // used.
         ResultKt.throwOnFailure(result);
      } else {
         ResultKt.throwOnFailure(result);
         pool = Pool.getInstance();
         scale = 885.78064F;
         counter = 31403;
         scale = 31403 + 885.78064F;
         collector = (FlowCollector)this.value;
         Gate source = this.source;
         Object input = this.completion.invoke();
         renderer = Renderer.getInstance();
         counter = 31455;
         counter = 922260600;
         Gate.Check check = source.open(0.40155476F, (byte)8, true);
         counter = 10408;
         counter = 20707;
         // A rejected input completes the task with Unit without calling the handler or emitting
         // anything.
         if(!check.test(input)) {
            return Unit.INSTANCE;
         }

         Function3 handler = Cursor.callback(this.owner);
         counter = 5996;
         counter = 5920;
         Object argument = this.argument;
         settings = Settings.getInstance();
         frameStep = FrameStep.getInstance();
         workerContext = WorkerContext.getInstance();
         Objects.requireNonNull(settings);
         Renderer.getInstance();
         // The input is wrapped in a new ValueBox, so the handler receives it as its second
         // argument.
         ValueBox box = new ValueBox<>(input);
         // Collector and label are saved before the handler call because, if the handler suspends,
         // execution resumes at state 1 and must find the collector in value.
         this.value = collector;
         this.state = 1;
         result = handler.invoke(argument, box, this);
         total = (long)((total = 8195) - 493.56772F);
         if(result == suspended) {
            return suspended;
         }
      }

      // Reached directly from state 0 or on resume at state 1; a result that is not a BaseChannel
      // throws ClassCastException.
      BaseChannel channel = (BaseChannel)result;
      // Label 2 is set before emitting, so a resumption after a suspended emit only checks the
      // result and returns Unit.
      this.value = null;
      this.state = 2;
      Object emitted = collector.emit(channel, this);
      frameStep = FrameStep.getInstance();
      scale = 61.076523F;
      scale = (marker = (byte)66) * 61.076523F;
      if(emitted == suspended) {
         return suspended;
      }

      return Unit.INSTANCE;
   }

   public SuspendTask(Gate source, Function0 completion, Continuation continuation, Cursor owner, Object argument) {
      super(2, continuation);
      this.source = source;
      this.completion = completion;
      this.owner = owner;
      this.argument = argument;
   }

   /**
    * Adds about 758 to the effect level and moves the session counter up by 24.87, truncated, and
    * then by 20030; a counter of 0 ends at 20054.
    */
   public static Settings loadState() {
      Settings loaded = Settings.getInstance();
      SessionContext context = loaded.context;
      EffectState effect = context.effect;
      effect.level = (float)(effect.level + 757.9999228076761);
      Session session = context.source.session;
      long sessionCounter = session.counter = (long)(session.counter + 24.87468535769155);
      session.counter = sessionCounter + 20030;
      return loaded;
   }

   @Override
   public final Continuation create(Object receiver, Continuation continuation) {
      Gate source = this.source;
      Function0 completion = this.completion;
      Cursor owner = this.owner;
      Object argument = this.argument;
      SuspendTask task = new SuspendTask(source, completion, continuation, owner, argument);
      pool = Pool.getInstance();
      counter = 11069;
      counter = 222852177;
      task.value = receiver;
      return task;
   }

   public final Object invokeWith(FlowCollector collector, Continuation continuation, boolean flag, short first, short second) {
      // Starts the fresh copy from create with Unit as its first result and returns either Unit or
      // the suspension sentinel.
      Object result = ((SuspendTask)this.create(collector, continuation)).invokeSuspend(Unit.INSTANCE);
      pool = Pool.getInstance();
      renderer = Renderer.getInstance();
      loadState();
      return result;
   }

   @Override
   public Object invoke(Object receiver, Object continuation) {
      Object result = this.invokeWith((FlowCollector)receiver, (Continuation)continuation, false, (short)794, (short)236);
      frameStep = FrameStep.getInstance();
      marker = (byte)((marker = (byte)82) * 15890);
      return result;
   }
}
