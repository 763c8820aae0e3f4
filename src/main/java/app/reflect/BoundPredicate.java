/*
 * Combines a class check with a condition so a state block matches only states of one class that
 * also pass the condition.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

// State predicate of a block: the state is of the class type and the condition accepts it
public final class BoundPredicate implements Decoder.Predicate {
    public final KClass type;
    public final Function1 condition;

    public BoundPredicate(KClass type, Function1 condition) {
        this.type = type;
        this.condition = condition;
    }

    @Override
    public boolean test(Object state) {
        // The condition runs only on states of the type, so it never sees another class; its
        // Boolean is unboxed, so a null result throws NullPointerException.
        return type.isInstance(state) && (Boolean) condition.invoke(state);
    }
}
