/*
 * Keeps one lazily built RuntimeSession whose next field points back at itself and whose other
 * fields reach the shared SessionManager and app.codec Session.
 */
package app.runtime;

import app.codec.Session;
import app.reflect.SessionManager;

public class RuntimeSession {
    public static RuntimeSession instance;
    public RuntimeSession next = this;
    public SessionManager profile = SessionManager.getInstance();
    public byte salt;
    public Session timing = Session.getInstance();

    // Lazily created shared instance
    public static RuntimeSession getInstance() {
        if (instance == null) {
            instance = new RuntimeSession();
        }
        return instance;
    }
}
