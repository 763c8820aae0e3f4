/*
 * Its static snapshot() returns whatever CursorState.getInstance() returns.
 */
package app.core;

import app.worker.CursorState;

public class ObjectHolder {
    public static CursorState snapshot() {
        return CursorState.getInstance();
    }
}
