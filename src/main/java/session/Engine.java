/*
 * Keeps one lazily created Engine that links several other objects and drives their counters and
 * levels. step flushes and resets the session manager and takes the Engine that reset returns as a
 * peer. It then makes at most one pass, picking a branch from the worker store's timing counter
 * and writing into pipeline stats, caches and holders. emitCode, collect and sync each scale a
 * stats value and then loop until a display or color is present before returning. Every method
 * mutates objects reached through frame and context, so its effects are visible to any code
 * holding the same objects.
 */
package session;

import java.util.Objects;

import app.codec.Pool;
import app.codec.Session;
import app.core.Dispatcher;
import app.core.StateStore;
import app.decode.FrameStep;
import app.decode.Pipeline;
import app.decode.SharedState;
import app.flags.FlagTable;
import app.flow2.Registry;
import app.pageload.ScaleTable;
import app.reflect.Interpreter;
import app.reflect.SessionManager;
import app.render.EffectState;
import app.render.TimerState;
import app.runtime.ProcessingLoop;
import app.runtime.RuntimeSession;
import app.runtime.ValueHolder;
import app.strings.BufferRef;
import app.strings.ColorSpec;
import app.strings.Preferences;
import app.tables.NumberTable;
import app.worker.WorkerContext;
import app.worker.WorkerStore;
import app.model.Viewport;
import core.Host;
import queue.Batch;

public class Engine {
   /**
    * Set on the first getInstance call and returned unchanged afterwards; create goes through the
    * same path.
    */
   public static Engine instance;
   /**
    * frame and pipeline are both taken from Pipeline.getInstance when an Engine is built; the
    * methods here work through frame.
    */
   public Pipeline frame = Pipeline.getInstance();
   /**
    * context, scene and manager all come from SessionManager.getInstance at construction; the
    * methods here work through context.
    */
   public SessionManager context = SessionManager.getInstance();
   public Host core = Host.getInstance();
   public Pipeline pipeline = Pipeline.getInstance();
   public SessionManager scene = SessionManager.getInstance();
   public SessionManager manager = SessionManager.getInstance();
   public Viewport viewport = Viewport.getInstance();

   /**
    * The flush and reset must come first, because the peer Engine used in every branch below is
    * the one that reset returns.
    */
   public void step() {
      Preferences prefs = Preferences.getInstance();
      this.context.flush(this, (byte)69, prefs);
      Engine current = this.context.reset();
      // This chain also needs the peer's cache, holder and listener to be non-null; a null throws
      // NullPointerException before any branch runs.
      current.context.cache.holder.listener.attach(current);
      // The multiply wraps on long overflow; a counter of 2 becomes 31866.
      this.frame.stats.counter *= 15933L;

      // The pass happens only when this engine's frame counter equals the peer engine's frame
      // counter at this point.
      while(this.frame.stats.counter == current.frame.stats.counter) {
         Interpreter interpreter = Interpreter.getInstance();
         WorkerStore store = WorkerStore.getInstance();
         this.context.renderer.render(interpreter, store);
         RuntimeSession back = store.state;
         // The low 32 bits of the worker store's timing counter pick the branch: 59 rewrites the
         // effect holder, 84 records or dispatches further, 99 resets the frame level, and any
         // other value changes nothing here.
         int mode = (int)back.timing.counter;
         if(mode != 59) {
            if(mode != 84) {
               if(mode == 99) {
                  // A peer cache counter of 14 gives a level of 4900.
                  this.frame.stats.level = 4914L - current.context.cache.counter;
               }
            } else if(this.frame.stats.counter != 692L) {
               ColorSpec colorSpec = ColorSpec.getInstance();
               prefs.recorder.record(colorSpec, current.context.cache.holder.value, this.frame);
            } else {
               int cacheMode = (int)current.context.cache.counter;
               if(cacheMode == 20) {
                  // Seeds this cache's holder with 24503. The loop then multiplies the peer cache
                  // counter by the timing counter until the seeded value reaches the profile
                  // effect value, and it repeats only while the peer cache has no holder.
                  this.context.cache.holder.value = 24503;
                  EffectState timer;
                  do {
                     short value = this.context.cache.holder.value;
                     RuntimeSession latest = store.state;
                     if(value >= latest.profile.effect.holder.value) {
                        break;
                     }

                     timer = current.context.cache;
                     timer.counter = latest.timing.counter * timer.counter;
                  } while(timer.holder == null);
               } else if(cacheMode != 55) {
                  if(cacheMode == 62) {
                     // Subtracts 69 times entry 128 of ScaleTable; an entry of 0.5 lowers the
                     // level by 34.5.
                     float scale = ScaleTable.values[128];
                     this.context.cache.level -= scale * 69;
                  }
               } else {
                  // Under cache mode 55 the preferences counter picks 58 (multiply this cache
                  // counter by 27), 59 (clear the listener) or 65 (the worker sequence below).
                  int prefMode = (int)prefs.stats.counter;
                  if(prefMode != 58) {
                     if(prefMode != 59) {
                        if(prefMode == 65) {
                           Objects.requireNonNull(interpreter);
                           boolean[] flags = FlagTable.flags;
                           WorkerContext worker = WorkerContext.getInstance();
                           short code = (short)-13286;
                           Pool.getInstance();
                           // Flag 18 gates the nested loops; when it is false none of the session
                           // updates below run, and control goes straight to binding the pipeline.
                           boolean running = flags[18];
                           Pool pool = Pool.getInstance();

                           // Each loop level exits after one pass whenever pool is non-null.
                           while(running) {
                              while(running) {
                                 Objects.requireNonNull(worker);
                                 RuntimeSession session = RuntimeSession.getInstance();
                                 Session timing = session.timing;
                                 // The level is scaled by 701.3766 and truncated toward zero; a
                                 // level of 1.0 gives a counter of 701.
                                 timing.counter = (long)(timing.level * 701.3766F);
                                 float threshold = 701.3766F;
                                 byte salt;
                                 // salt <= salt is true for any byte, so this loop is left only
                                 // through the break when session.next is non-null.
                                 do {
                                    if(threshold < session.timing.level) {
                                       boolean repeat = flags[202];
                                       while(repeat) {
                                          threshold = NumberTable.values[249] - threshold;
                                          // A != comparison with NaN is always true, so this inner
                                          // loop breaks after one subtraction.
                                          if(session.profile.effect.counter != Double.NaN) {
                                             break;
                                          }
                                       }

                                       // The float is narrowed to byte through int, so only the
                                       // low 8 bits survive; a threshold of 9124 gives a salt of
                                       // 10.
                                       session.salt = (byte)(threshold - 9114);
                                    }

                                    if(session.next != null) {
                                       break;
                                    }

                                    salt = session.salt;
                                 } while(salt <= salt);

                                 StateStore stateStore = StateStore.getInstance();
                                 // The profile sink receives the StateStore instance once per pass
                                 // of the outer loop.
                                 session.profile.sink.accept(stateStore);
                                 if(pool != null) {
                                    break;
                                 }
                              }

                              if(pool != null) {
                                 break;
                              }
                           }

                           Pipeline pipeline = Pipeline.getInstance();
                           Pool secondPool = Pool.getInstance();
                           // The worker is bound to the pipeline fetched just above before that
                           // pipeline's stats are changed.
                           worker.bind(pipeline);
                           Session stats;
                           long sum;
                           float level;
                           if(code != 76) {
                              if(code != 102) {
                                 if(code == 106) {
                                    Objects.requireNonNull(secondPool);
                                    Dispatcher.getInstance();
                                    Dispatcher.getInstance();
                                    while(true) {
                                       if(17582 != Double.NaN) {
                                          break;
                                       }
                                    }
                                 }
                              } else if(code == 40) {
                                 stats = pipeline.stats;
                                 sum = code + stats.counter;
                                 level = sum;
                                 stats.level = level;
                              }
                           } else {
                              stats = pipeline.stats;
                              long counter = stats.counter;
                              int statsMode = (int)counter;
                              // The truncated stats counter selects the update: 2 multiplies the
                              // level by 29627, 15 sets it to twice the counter (30), 57 adds
                              // 32363, and 77 resets the display color.
                              if(statsMode == 2) {
                                 level = stats.level * 29627.0F;
                                 stats.level = level;
                              } else if(statsMode != 15) {
                                 if(statsMode != 57) {
                                    if(statsMode == 77) {
                                       Dispatcher.getInstance();
                                       pipeline.display.color.reset();
                                    }
                                 } else {
                                    level = stats.level + 32363.0F;
                                    stats.level = level;
                                 }
                              } else {
                                 sum = counter + counter;
                                 level = sum;
                                 stats.level = level;
                              }
                           }

                           // Runs after whichever case applied, so the update sees the new level.
                           pipeline.stats.update(false);
                        }
                     } else {
                        this.context.cache.holder.listener.clear();
                     }
                  } else {
                     this.context.cache.counter *= 27L;
                  }
               }
            }
         } else {
            // Writes 18532 minus the session salt into the effect holder; a salt of 32 gives
            // 18500, and a salt of -12 gives 18544.
            back.profile.effect.holder.value = (short)(18532 - back.salt);
         }

         // A != comparison with NaN is always true, so the while loop never starts a second pass.
         if(this.frame.stats.counter != Double.NaN) {
            break;
         }
      }
   }

   /**
    * Scales the frame level by 399, then waits until the display's color is non-null before
    * handing this engine's cache to ctx and returning the constant 47. The method does not return
    * while color stays null.
    */
   public byte emitCode(WorkerContext ctx) {
      this.frame.stats.level *= 399.0F;
      Pool.getInstance();
      Interpreter.getInstance();
      Registry display = this.frame.display;
      SharedState.getInstance();
      do {
      } while(display.color == null);
      SessionManager manager = this.context;
      ctx.load(manager.cache);
      return 47;
   }

   public static Engine getInstance() {
      if(instance == null) {
         instance = new Engine();
      }

      return instance;
   }

   public static Engine create() {
      return getInstance();
   }

   public void apply(Batch batch) {
   }

   /**
    * Raises the cache counter by 28899, then refreshes the session manager at least once. Each
    * pass adds 105 to this cache and lowers the refreshed cache counter by the frame level times
    * 580.56256, until frame.display is non-null. The ProcessingLoop fetched at the start is the
    * one returned.
    */
   public ProcessingLoop collect() {
      ProcessingLoop loop = ProcessingLoop.getInstance();
      this.context.cache.counter += 28899L;
      Pipeline frame;
      do {
         SessionManager manager = this.context;
         manager.cache.counter += 105L;
         EffectState effect = manager.refresh().cache;
         long counter = effect.counter;
         frame = this.frame;
         // A frame level of 2.0 lowers the counter by 1161.
         effect.counter = counter - (long)(frame.stats.level * 580.56256F);
      } while(frame.display == null);

      // Runs only once the display exists, so apply sees the counters from the final pass.
      this.context.cache.holder.apply();
      return loop;
   }

   public BufferRef adjust(BufferRef buffer) {
      this.frame.stats.counter -= 5389L;
      ValueHolder holder = this.context.cache.holder;
      short currentValue = holder.value;
      // Short arithmetic wraps, so v - (v + 32) always ends as -32: 100 gives -32, and 32767 also
      // gives -32 after both casts.
      holder.value = (short)(currentValue - (short)(currentValue + 32));
      // The buffer is returned untouched.
      return buffer;
   }

   public ColorSpec sync(Pipeline pipeline, TimerState timerState) {
      Session timer = this.frame.stats;
      float level = timer.level;
      // The level becomes level times (1 - 367.95676), and the counter becomes that new level
      // times the old counter, truncated. A level of 1.0 and a counter of 2 give a level of
      // -366.95676 and a counter of -733.
      timer.counter = (long)((timer.level = level - 367.95676F * level) * timer.counter);
      // Flag 34 decides whether the frame keeps stepping while the pipeline has no display; when
      // it is false, exactly one step is taken.
      boolean repeat = FlagTable.flags[34];
      Registry display;
      do {
         FrameStep step = FrameStep.getInstance();
         this.frame.step(step);
         display = pipeline.display;
      } while(display == null && repeat);

      // If the display is still null here, reading color throws NullPointerException.
      return display.color;
   }
}
