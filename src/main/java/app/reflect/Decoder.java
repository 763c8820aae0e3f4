package app.reflect;

import app.task.TaskEntry;

// A handler registered in a spec, as MessageRouter lists them (app.task.TaskEntry)
public abstract class Decoder<InputState, S, A> {

    // The state predicate of a state block
    public interface Predicate extends TaskEntry.Key {
    }
}
