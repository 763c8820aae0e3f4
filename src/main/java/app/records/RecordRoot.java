/*
 * obtain builds one RecordRoot on the first call; each RecordRoot owns a Chain created with it.
 */
package app.records;

import app.chain.Chain;

public class RecordRoot {
    public static RecordRoot instance;
    public Chain chain = new Chain();

    // Lazily created shared instance
    public static RecordRoot obtain() {
        if (instance == null) {
            instance = new RecordRoot();
        }
        return instance;
    }
}
