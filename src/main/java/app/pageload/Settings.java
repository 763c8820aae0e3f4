/*
 * One shared Settings, built on first use; create and obtain are other names for getInstance.
 * Building it pulls in SessionContext's and ChannelState's shared instances as they are at that
 * moment.
 */
package app.pageload;

import app.reflect.ChannelState;
import app.reflect.SessionContext;

public class Settings {
    public static Settings instance;
    public SessionContext context = SessionContext.getInstance();
    public ChannelState channel = ChannelState.getInstance();

    // Lazily created shared instance
    public static Settings getInstance() {
        if (instance == null) {
            instance = new Settings();
        }
        return instance;
    }

    public static Settings create() {
        return getInstance();
    }

    public static Settings obtain() {
        return getInstance();
    }
}
