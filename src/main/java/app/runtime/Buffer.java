/*
 * A ValueHolder subtype adding nothing of its own; Channel builds on it.
 */
package app.runtime;

public class Buffer extends ValueHolder {
}
