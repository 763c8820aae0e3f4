package decode;

public class Scheduler {
}
