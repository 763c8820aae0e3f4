/*
 * Sends the code's null and equality checks to Kotlin's Intrinsics: four differently named methods
 * all run checkNotNullParameter, three all run areEqual, and abort() and fail() call Intrinsics
 * helpers for reified types.
 */
package reflection;

import kotlin.jvm.internal.Intrinsics;

// The null and equality checks of the code under its own names, each handed on to kotlin's
// Intrinsics
public final class Checks {
    /**
     * Returns normally for a non-null value; for null it throws a NullPointerException that names
     * the parameter given in name. notNullParameter, require and send below behave the same way.
     */
    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void notNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void require(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void send(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /**
     * Unlike the parameter checks, message here becomes the text of the exception thrown when
     * value is null.
     */
    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    /**
     * On null, the exception names expression as the expression that produced the null.
     */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Null-aware equality: true when both are null, false when only one is, otherwise
     * first.equals(second), so areEqual(null, null) is true.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean sameKey(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // Marks a body that needs its reified type: always throws
    public static void abort() {
        Intrinsics.needClassReification();
    }

    /**
     * Like abort(), this always throws, here through Kotlin's helper for an undefined reified
     * type.
     */
    public static void fail() {
        Intrinsics.throwUndefinedForReified();
    }
}
