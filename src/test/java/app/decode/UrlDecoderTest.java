/*
 * Checks UrlDecoder.decode on valid, invalid and trailing percent-escapes, and on an escape run
 * that forms one UTF-8 character.
 */
package app.decode;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Job 4: percent-escapes become characters, runs of them together; a bad or cut-off escape stays as it is
@RunWith(RobolectricTestRunner.class)
public class UrlDecoderTest {

    @Test
    public void decodesPercentEscapes() {
        // %20 becomes a space and %41 becomes A. %zz has no hex digits and the final % has nothing
        // after it, so both stay as written.
        assertEquals("/a bA%zz 5%", UrlDecoder.decode("/a%20b%41%zz%205%", (short) 0));
        // a run of escapes is UTF-8 whatever the JVM's default charset
        assertEquals("\u00e9", UrlDecoder.decode("%C3%A9", (short) 0));
    }
}
