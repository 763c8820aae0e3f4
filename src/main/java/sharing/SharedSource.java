/*
 * An abstract source: getConfig() returns the Config whose test() picks the states to run in, and
 * createStream() builds the flow from a Function0 scope supplier and the given arguments.
 */
package sharing;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.Flow;

// A source run on entering the states its config accepts (app.state.SourceLoader): its stream hands
// back the change that its producer makes
public abstract class SharedSource {
    public abstract Config getConfig(float weight, byte flag, boolean enabled);

    public abstract Flow createStream(Function0 scope, float weight, short tag, char mark);

    // The check of the states the source runs in
    public interface Config {
        boolean test(Object state);
    }
}
