/*
 * One shared Channel, built on the first getInstance call; other code may also create separate
 * Channel objects.
 */
package app.runtime;

import app.session.SessionRoot;

public class Channel extends Buffer {
    public static Channel instance;

    // Lazily created shared instance
    public static Channel getInstance() {
        if (instance == null) {
            instance = new Channel();
        }
        return instance;
    }

    public void syncRoute(SessionRoot root) {
    }
}
