package timing;

public class Session {
}
