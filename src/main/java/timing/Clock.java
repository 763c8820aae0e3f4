package timing;

public class Clock {
}
