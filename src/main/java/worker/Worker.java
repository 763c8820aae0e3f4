package worker;

public class Worker {
}
