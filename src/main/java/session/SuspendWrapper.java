package session;

import app.decode.SharedState;
import app.reflect.SessionContext;
import app.render.TimerState;
import app.runtime.ValueHolder;
import app.strings.BufferRef;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class SuspendWrapper extends SuspendLambda implements Function2<Object, Object, Object> {
   public static SharedState sharedState;
   public static SessionContext sessionContext;
   public static int counter;
   public static TimerState timerState;
   public static float scale;
   public static long start;
   public static long total;
   public static byte marker;
   public static ValueHolder valueHolder;
   public Object value;
   public final Cursor source;
   public final Function0 completion;

   public final Object invokeWith(Object receiver, Continuation continuation, char tag, short code, int seed) {
      Object result = ((SuspendWrapper)(Object)this.create(receiver, continuation)).invokeSuspend(Unit.INSTANCE);
      BufferRef.init();
      return result;
   }

   public SuspendWrapper(Cursor source, Function0 completion, Continuation continuation) {
      super(2, continuation);
      this.source = source;
      this.completion = completion;
   }

   public static void prepare(SessionContext context, ValueHolder holder) {
      short value = (short)(context.source.session.counter - holder.value);
      holder.value = value;
      holder.value = (short)((holder.value = (short)((holder.value = (short)(value - value)) * 454.9622722787735)) + 911.0270854673009);
      ValueHolder effectHolder = context.effect.holder;
      effectHolder.value = (short)(effectHolder.value * 534.59155F);
      effectHolder.value = (short)(holder.value + 20700);
   }

   @Override
   public final Continuation<Unit> create(Object receiver, Continuation<?> continuation) {
      Cursor source = this.source;
      Function0 completion = this.completion;
      scale = 858.5738F;
      scale = (total = 12288) * 858.5738F;
      SuspendWrapper wrapper = new SuspendWrapper(source, completion, continuation);
      wrapper.value = receiver;
      return (Continuation<Unit>)(Continuation)wrapper;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      timerState = TimerState.getInstance();
      byte base = marker = (byte)10;
      counter = 27116;
      marker = (byte)(base + 27116);
      IntrinsicsKt.getCOROUTINE_SUSPENDED();
      ResultKt.throwOnFailure(result);
      counter = 6909;
      counter = (int)(6909 - 530.9983F);
      Object value = this.value;
      Cursor source = this.source;
      Function0 completion = this.completion;
      Flow flow = FlowKt.flow(new SuspendTask(source, completion, null, source, value));
      sharedState = SharedState.getInstance();
      sessionContext = SessionContext.getInstance();
      ValueHolder holder = valueHolder = ValueHolder.getInstance();
      prepare(sessionContext, holder);
      return flow;
   }

   @Override
   public Object invoke(Object receiver, Object continuation) {
      Object result = this.invokeWith(receiver, (Continuation)continuation, '\u0004', (short)982, 571);
      sessionContext = SessionContext.getInstance();
      start = (start = 25582) - 3181;
      return result;
   }
}
