/*
 * decode() returns its argument unchanged, so null stays null.
 */
package route;

// Plain stand-in for the hidden-string decoder: it decodes nothing and hands back its first
// argument as it is.
public final class TextDecoder {
    public static String decode(String encoded) {
        return encoded;
    }
}
