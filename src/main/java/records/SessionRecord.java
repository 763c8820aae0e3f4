/*
 * Each SessionRecord makes its own timing Session but fills queue, context and store from
 * Processor, SessionManager and StateManager getInstance() calls made at construction.
 */
package records;

import app.decode.Processor;
import app.reflect.SessionManager;
import timing.Session;

public class SessionRecord {
    public Session timing = new Session();
    public Processor queue = Processor.getInstance();
    public SessionManager context = SessionManager.getInstance();
    public StateManager store = StateManager.getInstance();
}
