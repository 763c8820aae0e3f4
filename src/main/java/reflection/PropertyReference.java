package reflection;

import app.text.Strings;

public abstract class PropertyReference extends l_2 implements r2.f_2 {
   public PropertyReference() {
      super(l_2.m);
   }

   public PropertyReference(Object receiver) {
      super(receiver);
   }

   public PropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, (flags & 1) == 1);
   }

   public r2.f_2 q() {
      return (r2.f_2)super.q();
   }

   public boolean a() {
      return this.q().a();
   }

   public boolean d() {
      return this.q().d();
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(other instanceof PropertyReference) {
         PropertyReference reference = (PropertyReference)other;
         return !(!this.p().equals(reference.p()) || !this.c().equals(reference.c()) || !this.G().equals(reference.G()) || !u_2.g(this.o(), reference.o()));
      } else if(other instanceof r2.f_2) {
         return other.equals(this.k());
      } else {
         return false;
      }
   }

   public int hashCode() {
      int hash = this.p().hashCode();
      return (hash * 31 + this.c().hashCode()) * 31 + this.G().hashCode();
   }

   public abstract r2.f_2.a m();

   public String toString() {
      r2.a reflected = this.k();
      if(reflected != this) {
         return reflected.toString();
      }
      return Strings.builder("property ").append(this.c()).append(" (Kotlin reflection is not available)").toString();
   }
}
