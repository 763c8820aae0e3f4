package clock;

public class Clock {
}
