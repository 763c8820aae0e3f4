/*
 * A concrete property reference whose get() calls the reflected getter; the four-argument
 * constructor passes the inherited NO_RECEIVER as the receiver.
 */
package reflection;

public class PropertyReference0Impl extends PropertyReference0 {
   public PropertyReference0Impl(Class owner, String name, String signature, int flags) {
      super(NO_RECEIVER, owner, name, signature, flags);
   }

   public PropertyReference0Impl(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }

   /**
    * Each read goes through getGetter(), which looks up getReflected() again on every call.
    */
   public Object get() {
      return this.getGetter().call();
   }
}
