/*
 * On every call, test() asks the registry for a fresh condition with fixed zero arguments and
 * passes the candidate to it.
 */
package app.hexdecode;

import app.util.Filters;

// A handler of the registry may go on while the state still matches the registry's state predicate
public final class RegistryStage implements Filters.Condition {
    public final TaskRegistry registry;

    public RegistryStage(TaskRegistry registry) {
        this.registry = registry;
    }

    @Override
    public boolean test(Object candidate) {
        return registry.createKey(0L, (byte) 0, false).test(candidate);
    }
}
