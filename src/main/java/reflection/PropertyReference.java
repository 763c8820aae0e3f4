/*
 * Base for property references that answer property questions by delegating to the reflected
 * KProperty obtained from CallableReference. Equality first compares owner, name, signature and
 * bound receiver, and otherwise defers to any other KProperty by comparing it with compute().
 * toString falls back to a fixed text when compute returns this reference itself.
 */
package reflection;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

public abstract class PropertyReference extends CallableReference implements KProperty {
   public PropertyReference() {
      super(CallableReference.NO_RECEIVER);
   }

   public PropertyReference(Object receiver) {
      super(receiver);
   }

   public PropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
      // Only the lowest bit of flags is used, as the boolean argument of CallableReference: flags
      // 3 and 1 give true, 2 gives false.
      super(receiver, owner, name, signature, (flags & 1) == 1);
   }

   public KProperty getReflected() {
      return (KProperty)super.getReflected();
   }

   public boolean isLateinit() {
      return this.getReflected().isLateinit();
   }

   public boolean isConst() {
      return this.getReflected().isConst();
   }

   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(other instanceof PropertyReference) {
         PropertyReference reference = (PropertyReference)other;
         return !(!this.getOwner().equals(reference.getOwner()) || !this.getName().equals(reference.getName()) || !this.getSignature().equals(reference.getSignature()) || !Intrinsics.areEqual(this.getBoundReceiver(), reference.getBoundReceiver()));
      } else if(other instanceof KProperty) {
         return other.equals(this.compute());
      } else {
         return false;
      }
   }

   public int hashCode() {
      // The bound receiver is left out of the hash; references that are equal under equals share
      // owner, name and signature, so their hashes still match.
      int hash = this.getOwner().hashCode();
      return (hash * 31 + this.getName().hashCode()) * 31 + this.getSignature().hashCode();
   }

   public abstract KProperty.Getter getGetter();

   public String toString() {
      KCallable reflected = this.compute();
      if(reflected != this) {
         return reflected.toString();
      }
      return new StringBuilder("property ").append(this.getName()).append(" (Kotlin reflection is not available)").toString();
   }
}
