package reflection;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;
import kotlin.reflect.KProperty0;

public abstract class x_2 extends PropertyReference implements KProperty0 {
   public KCallable computeReflected() {
      return this;
   }

   public x_2() {
   }

   public x_2(Object receiver) {
      super(receiver);
   }

   public x_2(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }

   public abstract Object get();

   public Object invoke() {
      return this.get();
   }

   public KProperty.Getter m() {
      return this.getGetter();
   }

   public KProperty0.Getter getGetter() {
      return ((KProperty0)this.getReflected()).getGetter();
   }

   public Object getDelegate() {
      return ((KProperty0)this.getReflected()).getDelegate();
   }
}
