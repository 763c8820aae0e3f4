/*
 * Stands for a package-level declaration container known only by its Java class, for use when
 * Kotlin reflection is not available. The module name is stored but plays no part in equality,
 * hashing or text, so two references with the same class are equal whatever their modules.
 */
package reflection;

import java.util.Collection;

import kotlin.jvm.KotlinReflectionNotSupportedError;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KCallable;

public final class PackageReference implements ClassBasedDeclarationContainer {

   private final Class<?> jClass;
   private final String moduleName;

   public PackageReference(Class<?> jClass, String moduleName) {
      Intrinsics.checkNotNullParameter(jClass, "jClass");
      Intrinsics.checkNotNullParameter(moduleName, "moduleName");
      this.jClass = jClass;
      this.moduleName = moduleName;
   }

   public Collection<KCallable<?>> getMembers() {
      // Members cannot be listed without full Kotlin reflection, so every call throws.
      throw new KotlinReflectionNotSupportedError();
   }

   public boolean equals(Object other) {
      return other instanceof PackageReference && Intrinsics.areEqual(this.getJClass(), ((PackageReference)other).getJClass());
   }

   public int hashCode() {
      return this.getJClass().hashCode();
   }

   public Class<?> getJClass() {
      return this.jClass;
   }

   public String toString() {
      return this.getJClass().toString() + " (Kotlin reflection is not available)";
   }

}
