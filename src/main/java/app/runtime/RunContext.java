/*
 * Keeps one lazily built RunContext whose fields, filled on first creation, reach the shared
 * ProcessingLoop, SessionRoot and app.codec Session, plus a salt byte starting at zero.
 */
package app.runtime;

import app.codec.Session;
import app.session.SessionRoot;

public class RunContext {
    public static RunContext instance;
    public ProcessingLoop handler = ProcessingLoop.getInstance();
    public SessionRoot profile = SessionRoot.getInstance();
    public byte salt;
    public Session timing = Session.getInstance();

    // Lazily created shared instance
    public static RunContext getInstance() {
        if (instance == null) {
            instance = new RunContext();
        }
        return instance;
    }
}
