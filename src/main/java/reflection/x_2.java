package reflection;

import java.util.Objects;

public abstract class x_2 extends PropertyReference implements r2.g_2 {
   public r2.a n() {
      Objects.requireNonNull(e0_2.a);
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

   public Object l() {
      return this.get();
   }

   public r2.f_2.a m() {
      return this.m_4();
   }

   public r2.g_2.a m_4() {
      return ((r2.g_2)this.q()).m_4();
   }

   public Object z() {
      return ((r2.g_2)this.q()).z();
   }
}
