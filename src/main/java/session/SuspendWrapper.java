package session;

import app.decode.SharedState;
import app.reflect.SessionContext;
import app.render.TimerState;
import app.runtime.ValueHolder;
import app.strings.BufferRef;

import f2.l_2;

import k2.p_2;

import y1.b0_2;
import y1.m_2;

import y2.i_2;
import y2.k_2;

public final class SuspendWrapper extends l_2 implements p_2 {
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
   public final k2.a completion;

   public final Object invokeWith(Object receiver, d2.d_2 continuation, char tag, short code, int seed) {
      Object result = ((SuspendWrapper)(Object)this.G(receiver, continuation)).S(b0_2.a);
      BufferRef.init();
      return result;
   }

   public SuspendWrapper(Cursor source, k2.a completion, d2.d_2 continuation) {
      super(2, continuation);
      this.source = source;
      this.completion = completion;
   }

   public static void prepare(SessionContext context, ValueHolder holder) {
      short value = (short)(int)(context.source.session.counter - holder.value);
      holder.value = value;
      holder.value = (short)(int)((holder.value = (short)(int)((holder.value = (short)(value - value)) * 454.9622722787735)) + 911.0270854673009);
      ValueHolder effectHolder = context.effect.holder;
      effectHolder.value = (short)(int)(effectHolder.value * 534.59155F);
      effectHolder.value = (short)(holder.value + 20700);
   }

   @Override
   public final d2.d_2<b0_2> G(Object receiver, d2.d_2<?> continuation) {
      Cursor source = this.source;
      k2.a completion = this.completion;
      scale = 858.5738F;
      scale = (total = 12288) * 858.5738F;
      SuspendWrapper wrapper = new SuspendWrapper(source, completion, continuation);
      wrapper.value = receiver;
      return (d2.d_2<b0_2>)(d2.d_2)wrapper;
   }

   @Override
   public final Object S(Object result) {
      timerState = TimerState.getInstance();
      byte base = marker = (byte)10;
      counter = 27116;
      marker = (byte)(base + 27116);
      e2.c_2.h();
      m_2.n(result);
      counter = 6909;
      counter = (int)(6909 - 530.9983F);
      Object value = this.value;
      Cursor source = this.source;
      k2.a completion = this.completion;
      i_2 flow = k_2.E0(new SuspendTask(source, completion, null, source, value));
      sharedState = SharedState.getInstance();
      sessionContext = SessionContext.getInstance();
      ValueHolder holder = valueHolder = ValueHolder.getInstance();
      prepare(sessionContext, holder);
      return flow;
   }

   @Override
   public Object f0(Object receiver, Object continuation) {
      Object result = this.invokeWith(receiver, (d2.d_2)continuation, '\u0004', (short)982, 571);
      sessionContext = SessionContext.getInstance();
      start = (start = 25582) - 3181;
      return result;
   }
}
