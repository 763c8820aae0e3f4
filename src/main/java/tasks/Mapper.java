/*
 * map() returns the very Event it receives, not a copy, so callers get the same object back.
 */
package tasks;

import core.Event;

import scope.RenderScope;

// Maps an event of the machine to the event that the scope shows; the scope changes nothing in it
public final class Mapper {

    public static Event map(Event event, RenderScope scope) {
        return event;
    }
}
