package clock;

public class ClockConfig {
}
