package task;

public class TaskState {
}
