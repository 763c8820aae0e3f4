/*
 * Keeps one Tracker in a static field, made on the first getInstance() call.
 */
package runtime;

public class Tracker {

    public static Tracker instance;

    public static Tracker getInstance() {
        if (instance == null) {
            instance = new Tracker();
        }
        return instance;
    }
}
