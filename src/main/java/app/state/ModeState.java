/*
 * Provides one lazily built ModeState with a Loader field that stays null until assigned.
 */
package app.state;

import app.strings.Loader;

public class ModeState {
    public static ModeState instance;
    public Loader loader;

    // Lazily created shared instance
    public static ModeState getInstance() {
        if (instance == null) {
            instance = new ModeState();
        }
        return instance;
    }
}
