/*
 * Wraps one state object unchanged; RenderScope builds one for each state it maps.
 */
package core;

// One state of the app's machine, as the controller renders it
public class Event {

    public final Object state;

    public Event(Object state) {
        this.state = state;
    }
}
