package sink;

public class Sink {
}
