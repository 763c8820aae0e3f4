package tables;

public class FloatTable {
}
