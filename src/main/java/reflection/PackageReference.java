package reflection;

import java.util.Collection;

public final class PackageReference implements m_2 {

   private final Class<?> jClass;
   private final String moduleName;

   public PackageReference(Class<?> jClass, String moduleName) {
      u_2.k(jClass, "jClass");
      u_2.k(moduleName, "moduleName");
      this.jClass = jClass;
      this.moduleName = moduleName;
   }

   public Collection<r2.a<?>> a() {
      throw new j2.b_2();
   }

   public boolean equals(Object other) {
      return other instanceof PackageReference && u_2.g(this.n(), ((PackageReference)other).n());
   }

   public int hashCode() {
      return this.n().hashCode();
   }

   public Class<?> n() {
      return this.jClass;
   }

   public String toString() {
      return this.n().toString() + " (Kotlin reflection is not available)";
   }

}
