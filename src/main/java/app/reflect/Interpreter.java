/*
 * One shared Interpreter, built on first use; create and instance are other names for getInstance.
 */
package app.reflect;

import app.session.Session;
import app.state.Workspace;

public class Interpreter {
    public static Interpreter instance;

    // Lazily created shared instance
    public static Interpreter getInstance() {
        if (instance == null) {
            instance = new Interpreter();
        }
        return instance;
    }

    public static Interpreter create() {
        return getInstance();
    }

    public static Interpreter instance() {
        return getInstance();
    }

    public void process(Session session, Workspace workspace) {
    }

    public Session snapshot() {
        // Fetches Session's shared instance on every call instead of keeping one, so a replaced
        // Session.instance shows up in the next snapshot.
        return Session.getInstance();
    }
}
