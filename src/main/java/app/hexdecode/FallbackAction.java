/*
 * Inherits the identity invoke() from DefaultAction; its INSTANCE is a separate shared object.
 */
package app.hexdecode;

// Maps each outer action to the sub-machine as it is
public final class FallbackAction extends DefaultAction {
    public static final FallbackAction INSTANCE = new FallbackAction();
}
