/*
 * Lazily created holder whose methods rewrite the pipeline stats and the preferences counter.
 * createRecord folds fixed offsets into the stats level and counter, then branches on the new
 * counter. runCycle calls createRecord once when flag 223 is set. processFrame scales the
 * preferences counter and updates the worker timing unless flag 80 is set.
 */
package session;

import app.codec.Session;
import app.core.Dispatcher;
import app.decode.Pipeline;
import app.flags.FlagTable;
import app.render.EffectState;
import app.strings.ColorSpec;
import app.strings.Preferences;
import app.worker.DrawState;
import app.worker.WorkerContext;
import app.worker.WorkerStore;
import app.core.CoreState;

public class StateHolder {
   public static StateHolder instance;
   public DrawState recorder = DrawState.getInstance();
   public CoreState payload = CoreState.getInstance();

   public static StateHolder getInstance() {
      if(instance == null) {
         instance = new StateHolder();
      }

      return instance;
   }

   public Pipeline createRecord() {
      Pipeline pipeline = Pipeline.getInstance();
      Session s = pipeline.stats;
      // The level is scaled by about 404.71 and raised by 27962, then by 91 more below; the
      // counter nets +2 from the +90 and the -88.
      float level = s.level = (s.level = (float)(s.level * 404.7106996007403)) + 27962.0F;
      long counter = s.counter += 90L;
      float adjusted = level + 91.0F;
      s.level = adjusted;
      long shifted = counter - 88L;
      s.counter = shifted;
      // With a starting counter of 10, shifted is 12, so mode 12 sets the counter to 12 - 18224 =
      // -18212. Mode 44 zeroes the level, and mode 61 takes 30 off it.
      int mode = (int)shifted;
      if(mode != 12) {
         if(mode != 44) {
            if(mode != 61) {
               if(mode == 73) {
                  int subMode = (int)shifted;
                  if(subMode != 17) {
                     if(subMode != 26) {
                        if(subMode != 34) {
                           if(subMode == 89) {
                           }
                        } else {
                           WorkerContext.getInstance();
                           pipeline.layout(EffectState.getInstance());
                        }
                     } else {
                        s.counter = shifted * 15912L;
                     }
                  } else {
                     s.level = shifted - shifted;
                  }
               }
            } else {
               s.level = adjusted - 30.0F;
            }
         } else {
            s.level = adjusted - adjusted;
         }
      } else {
         s.counter = shifted - 18224L;
      }

      return pipeline;
   }

   public ColorSpec runCycle() {
      ColorSpec colorSpec = ColorSpec.getInstance();
      Dispatcher.getInstance();
      boolean enabled = FlagTable.flags[223];
      Dispatcher.getInstance();

      // When flag 223 is set, createRecord runs once and the loop repeats only while recorder is
      // null; the same ColorSpec is returned either way.
      if(enabled) {
         this.createRecord();

         do {
            if(!enabled) {
               return colorSpec;
            }

            if(!enabled && !enabled) {
               enabled = false;
            } else {
               enabled = true;
            }
         } while(this.recorder == null);
      }

      return colorSpec;
   }

   public Preferences processFrame(WorkerStore context) {
      Preferences prefs = Preferences.getInstance();
      prefs.stats.counter *= 14421L;

      // The timing update runs only when flag 80 is false; the preferences counter is multiplied
      // in both cases.
      if(!FlagTable.flags[80]) {
         context.state.timing.update(true);
      }

      return prefs;
   }
}
