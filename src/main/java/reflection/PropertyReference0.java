/*
 * Base for references to a property read with no arguments: invoke() reads the value through the
 * abstract get(), while getGetter() and getDelegate() both ask the KProperty0 returned by
 * getReflected(). computeReflected() returns the reference itself, so the reference is its own
 * reflected form.
 */
package reflection;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty0;

public abstract class PropertyReference0 extends PropertyReference implements KProperty0 {
   public KCallable computeReflected() {
      return this;
   }

   public PropertyReference0() {
   }

   public PropertyReference0(Object receiver) {
      super(receiver);
   }

   public PropertyReference0(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }

   public abstract Object get();

   public Object invoke() {
      return this.get();
   }

   /**
    * The cast needs getReflected() to return a KProperty0; anything else throws ClassCastException
    * here.
    */
   public KProperty0.Getter getGetter() {
      return ((KProperty0)this.getReflected()).getGetter();
   }

   public Object getDelegate() {
      return ((KProperty0)this.getReflected()).getDelegate();
   }
}
