/*
 * An identity Function1 of arity 1; the shared INSTANCE holds no state, so it can be reused, and
 * FallbackAction subclasses it.
 */
package app.hexdecode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Maps each outer action to the sub-machine as it is
public class DefaultAction extends Lambda implements Function1 {
    public static final DefaultAction INSTANCE = new DefaultAction();

    public DefaultAction() {
        super(1);
    }

    @Override
    public Object invoke(Object action) {
        return action;
    }
}
