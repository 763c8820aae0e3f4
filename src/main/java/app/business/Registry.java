/*
 * Holds one lazily created shared Registry; each Registry gets its own new timing.Session and
 * refers to the shared SessionContext instance.
 */
package app.business;

import app.reflect.SessionContext;

public class Registry {
    public static Registry instance;
    public timing.Session session = new timing.Session();
    public SessionContext context = SessionContext.getInstance();

    // Lazily created shared instance
    public static Registry getInstance() {
        if (instance == null) {
            instance = new Registry();
        }
        return instance;
    }
}
