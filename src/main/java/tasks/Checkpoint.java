package tasks;

public class Checkpoint {
}
