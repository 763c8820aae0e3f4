/*
 * obtain builds one ProviderState on the first call; each ProviderState owns a StateNode created
 * with it.
 */
package app.provider;

import app.state.StateNode;

public class ProviderState {
    public static ProviderState instance;
    public StateNode node = new StateNode();

    // Lazily created shared instance
    public static ProviderState obtain() {
        if (instance == null) {
            instance = new ProviderState();
        }
        return instance;
    }
}
