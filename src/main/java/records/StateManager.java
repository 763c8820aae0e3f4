package records;

public class StateManager {
}
