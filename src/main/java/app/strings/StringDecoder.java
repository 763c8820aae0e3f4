/*
 * decode and decodeString both render a long as its decimal digits, for example -42 becomes "-42"
 * and 0 becomes "0".
 */
package app.strings;

// Plain stand-in for the hidden-string decoder: it decodes nothing and hands back its first
// argument as it is (a number as its digits).
public final class StringDecoder {
    public static String decode(long encoded) {
        return String.valueOf(encoded);
    }

    public static String decodeString(long encoded) {
        return String.valueOf(encoded);
    }
}
