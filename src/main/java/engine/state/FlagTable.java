package engine.state;

public class FlagTable {
}
