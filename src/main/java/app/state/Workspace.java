/*
 * Keeps one lazily built Workspace with a flags byte starting at zero, the shared SessionContext,
 * and the app.session Session rather than the app.runtime one.
 */
package app.state;

import app.reflect.SessionContext;
import app.session.Session;

public class Workspace {
    public static Workspace instance;
    public byte flags;
    public SessionContext layer = SessionContext.getInstance();
    public Session session = Session.getInstance();

    // Lazily created shared instance
    public static Workspace getInstance() {
        if (instance == null) {
            instance = new Workspace();
        }
        return instance;
    }
}
