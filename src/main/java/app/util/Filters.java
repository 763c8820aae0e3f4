/*
 * Holds only Condition, a one-method test over a candidate state.
 */
package app.util;

public final class Filters {

    // Whether a handler started in a state may go on in the candidate state
    public interface Condition {
        boolean test(Object candidate);
    }
}
