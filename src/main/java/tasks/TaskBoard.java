/*
 * Keeps one TaskBoard, made on the first instance() call and reused afterwards.
 */
package tasks;

public class TaskBoard {
    public static TaskBoard instance;

    // Lazily created shared instance
    public static TaskBoard instance() {
        if (instance == null) {
            instance = new TaskBoard();
        }
        return instance;
    }
}
