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

import f2.l_2;

import k2.p_2;
import k2.q_2;

import y1.b0_2;
import y1.m_2;

import y2.j_2;

public final class SuspendTask extends l_2 implements p_2 {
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
   public Object value;
   public int state;
   public final Gate source;
   public final k2.a completion;
   public final Cursor owner;
   public final Object argument;

   @Override
   public final Object S(Object result) {
      Object suspended = e2.c_2.h();
      pool = Pool.getInstance();
      renderer = Renderer.getInstance();
      settings = loadState();
      int state = this.state;
      j_2 collector;
      // state 0 starts the call, 1 resumes after the handler, 2 after the emit
      if(state != 0) {
         if(state != 1) {
            if(state == 2) {
               m_2.n(result);
               return b0_2.a;
            }

            String message = StringDecoder.decode(-2753389358202490285L);
            settings = Settings.getInstance();
            total = (total = 13248) * 21843;
            IllegalStateException error = new IllegalStateException(message);
            Renderer.getInstance();
            offset = (short)(int)((offset = (short)3299) + 787.471623750894);
            throw error;
         }

         collector = (j_2)this.value;
         m_2.n(result);
      } else {
         m_2.n(result);
         pool = Pool.getInstance();
         scale = 885.78064F;
         counter = 31403;
         scale = 31403 + 885.78064F;
         collector = (j_2)this.value;
         Gate source = this.source;
         Object input = this.completion.l();
         renderer = Renderer.getInstance();
         counter = 31455;
         counter = 922260600;
         Gate.Check check = source.open(0.40155476F, (byte)8, true);
         counter = 10408;
         counter = 20707;
         if(!check.test(input)) {
            return b0_2.a;
         }

         q_2 handler = Cursor.callback(this.owner);
         counter = 5996;
         counter = 5920;
         Object argument = this.argument;
         settings = Settings.getInstance();
         frameStep = FrameStep.getInstance();
         workerContext = WorkerContext.getInstance();
         Objects.requireNonNull(settings);
         Renderer.getInstance();
         ValueBox box = new ValueBox<>(input);
         this.value = collector;
         this.state = 1;
         result = handler.d0(argument, box, this);
         total = (long)((total = 8195) - 493.56772F);
         if(result == suspended) {
            return suspended;
         }
      }

      BaseChannel channel = (BaseChannel)result;
      this.value = null;
      this.state = 2;
      Object emitted = collector.n(channel, this);
      frameStep = FrameStep.getInstance();
      scale = 61.076523F;
      scale = (marker = (byte)66) * 61.076523F;
      if(emitted == suspended) {
         return suspended;
      }

      return b0_2.a;
   }

   public SuspendTask(Gate source, k2.a completion, d2.d_2 continuation, Cursor owner, Object argument) {
      super(2, continuation);
      this.source = source;
      this.completion = completion;
      this.owner = owner;
      this.argument = argument;
   }

   public static Settings loadState() {
      Settings loaded = Settings.getInstance();
      SessionContext context = loaded.context;
      EffectState effect = context.effect;
      effect.level = (float)(effect.level + 757.9999228076761);
      Session session = context.source.session;
      long sessionCounter = session.counter = (long)(session.counter + 24.87468535769155);
      short holderValue = effect.holder.value;
      long effectCounter = effect.counter;
      session.counter = sessionCounter + 20030;
      return loaded;
   }

   @Override
   public final d2.d_2 G(Object receiver, d2.d_2 continuation) {
      Gate source = this.source;
      k2.a completion = this.completion;
      Cursor owner = this.owner;
      Object argument = this.argument;
      SuspendTask task = new SuspendTask(source, completion, continuation, owner, argument);
      pool = Pool.getInstance();
      counter = 11069;
      counter = 222852177;
      task.value = receiver;
      return task;
   }

   public final Object invokeWith(j_2 collector, d2.d_2 continuation, boolean flag, short first, short second) {
      Object result = ((SuspendTask)this.G(collector, continuation)).S(b0_2.a);
      pool = Pool.getInstance();
      renderer = Renderer.getInstance();
      loadState();
      return result;
   }

   @Override
   public Object f0(Object receiver, Object continuation) {
      Object result = this.invokeWith((j_2)receiver, (d2.d_2)continuation, false, (short)794, (short)236);
      frameStep = FrameStep.getInstance();
      marker = (byte)((marker = (byte)82) * 15890);
      return result;
   }
}
