/*
 * A Listener with no behaviour of its own, shared through INSTANCE.
 */
package app.reflect;

import frame.Listener;

public final class NoopHandler implements Listener {

	public static final NoopHandler INSTANCE = new NoopHandler();
}
