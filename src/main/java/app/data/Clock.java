/*
 * Each obtain() call builds and returns a fresh Loader; nothing is shared or cached.
 */
package app.data;

import app.strings.Loader;

public class Clock {
    public static Loader obtain() {
        return new Loader();
    }
}
