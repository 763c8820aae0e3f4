/*
 * Matches a state by class alone through KClass.isInstance, so a null state never matches.
 */
package app.reflect;

import kotlin.reflect.KClass;

// State predicate of a block: the state is of the class type
public final class MainThreadTask implements Decoder.Predicate {
    public final KClass type;

    public MainThreadTask(KClass type) {
        this.type = type;
    }

    @Override
    public boolean test(Object state) {
        return type.isInstance(state);
    }
}
