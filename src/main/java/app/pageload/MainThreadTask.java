/*
 * One shared MainThreadTask, built on the first getInstance call; building it fetches
 * SessionContext's shared instance into context, creating that too if needed.
 */
package app.pageload;

import app.reflect.SessionContext;

public class MainThreadTask {
    public static MainThreadTask instance;
    public final SessionContext context = SessionContext.getInstance();

    // Lazily created shared instance
    public static MainThreadTask getInstance() {
        if (instance == null) {
            instance = new MainThreadTask();
        }
        return instance;
    }
}
