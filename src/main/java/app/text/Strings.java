package app.text;

// Text helpers of the code: a builder started with a given text
public final class Strings {
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
