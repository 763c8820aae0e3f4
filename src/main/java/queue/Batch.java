/*
 * Keeps one Batch, made on the first getInstance() call.
 */
package queue;

public class Batch {

    public static Batch instance;

    public static Batch getInstance() {
        if (instance == null) {
            instance = new Batch();
        }
        return instance;
    }
}
