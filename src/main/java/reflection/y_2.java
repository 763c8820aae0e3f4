package reflection;

public class y_2 extends x_2 {
   public y_2(Class owner, String name, String signature, int flags) {
      super(NO_RECEIVER, owner, name, signature, flags);
   }

   public y_2(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }

   public Object get() {
      return this.getGetter().call();
   }
}
