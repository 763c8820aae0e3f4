/*
 * Keeps one shared Worker, created on the first getInstance call, holding a SessionRecord that all
 * callers share.
 */
package worker;

import records.SessionRecord;

public class Worker {
    public static Worker instance;
    public SessionRecord record = new SessionRecord();

    // Lazily created shared instance
    public static Worker getInstance() {
        if (instance == null) {
            instance = new Worker();
        }
        return instance;
    }
}
