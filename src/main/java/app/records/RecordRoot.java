package app.records;

public class RecordRoot {
}
