/*
 * Holds a short value and its own new clock.Clock; the static refresh() does nothing.
 */
package runtime;

import clock.Clock;

public class Cell {

    public short value;
    public Clock clock = new Clock();

    public static void refresh() {
    }
}
