/*
 * create builds one Model on first call; building it pulls in SessionManager's and codec Session's
 * shared instances as they are then.
 */
package app.runtime;

import app.codec.Session;
import app.reflect.SessionManager;

public class Model {
    public static Model instance;
    public SessionManager effects = SessionManager.getInstance();
    public byte phase;
    public Session session = Session.getInstance();

    // Lazily created shared instance
    public static Model create() {
        if (instance == null) {
            instance = new Model();
        }
        return instance;
    }
}
