/*
 * A Function1 that ignores its argument and returns the Request given to the constructor, so every
 * invocation yields the same sub-machine object.
 */
package app.hexdecode;

import app.worker.Request;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Hands back the given sub-machine whatever the state
public class ProviderAction extends Lambda implements Function1 {
    public final Request provider;

    public ProviderAction(Request provider) {
        super(1);
        this.provider = provider;
    }

    @Override
    public Object invoke(Object state) {
        return provider;
    }
}
