/*
 * Checks equality, hashing, string form and getter behaviour of PropertyReference0Impl and
 * PackageReference when kotlin-reflect is absent.
 */
package reflection;

import static org.junit.Assert.*;

import kotlin.jvm.KotlinReflectionNotSupportedError;
import org.junit.Test;

public class PropertyReferenceTest {
    @Test
    public void referencesCompareByOwnerNameSignatureAndReceiver() {
        PropertyReference0Impl size = new PropertyReference0Impl(String.class, "size", "getSize()I", 0);
        assertEquals(size, new PropertyReference0Impl(String.class, "size", "getSize()I", 0));
        assertEquals(size.hashCode(), new PropertyReference0Impl(String.class, "size", "getSize()I", 0).hashCode());
        assertNotEquals(size, new PropertyReference0Impl(String.class, "length", "getLength()I", 0));
        // The leading "bound" argument is a receiver; a bound reference differs from an unbound
        // one with the same owner, name and signature.
        assertNotEquals(size, new PropertyReference0Impl("bound", String.class, "size", "getSize()I", 0));
        assertEquals("property size (Kotlin reflection is not available)", size.toString());
        // without kotlin-reflect the runtime has no getter to call
        assertThrows(KotlinReflectionNotSupportedError.class, size::get);

        PackageReference pkg = new PackageReference(String.class, "main");
        // PackageReference equality ignores the second argument and goes by owner class alone, and
        // its hash is that class's hash.
        assertEquals(pkg, new PackageReference(String.class, "other"));
        assertEquals(String.class.hashCode(), pkg.hashCode());
        assertNotEquals(pkg, new PackageReference(Integer.class, "main"));
        assertEquals("class java.lang.String (Kotlin reflection is not available)", pkg.toString());
    }
}
