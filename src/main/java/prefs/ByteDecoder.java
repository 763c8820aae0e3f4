/*
 * decode() maps each byte of data to the character with the same code in ISO-8859-1 and never
 * reads key, so byte -1 becomes U+00FF.
 */
package prefs;

import java.nio.charset.StandardCharsets;

// Plain stand-in for the hidden-string decoder: it decodes nothing and hands back its first
// argument as it is (bytes as their ISO-8859-1 characters).
public final class ByteDecoder {
    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.ISO_8859_1);
    }
}
