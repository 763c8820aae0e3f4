/*
 * Adds nothing to ProviderAction beyond being final and having a matching constructor.
 */
package app.hexdecode;

import app.worker.Request;

// Hands back the given sub-machine whatever the state
public final class ProviderBinding extends ProviderAction {
    public ProviderBinding(Request provider) {
        super(provider);
    }
}
