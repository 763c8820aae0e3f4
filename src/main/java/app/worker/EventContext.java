/*
 * Keeps one lazily built EventContext whose session field holds the shared app.runtime Session,
 * not the app.session one.
 */
package app.worker;

import app.runtime.Session;

public class EventContext {
    public static EventContext instance;
    public Session session = Session.getInstance();

    // Lazily created shared instance
    public static EventContext getInstance() {
        if (instance == null) {
            instance = new EventContext();
        }
        return instance;
    }
}
