package records;

public class SessionRecord {
}
