/*
 * Shared Viewport whose fields are filled when it is built: the Session and ColorSpec shared
 * instances of that moment, and link pointing back at the Viewport itself.
 */
package app.model;

import app.session.Session;
import app.strings.ColorSpec;

public class Viewport {
    public static Viewport instance;
    public Session session = Session.getInstance();
    public Viewport link = this;
    public ColorSpec colorSpec = ColorSpec.getInstance();

    // Lazily created shared instance
    public static Viewport getInstance() {
        if (instance == null) {
            instance = new Viewport();
        }
        return instance;
    }
}
