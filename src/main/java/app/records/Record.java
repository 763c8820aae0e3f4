package app.records;

public class Record {
}
