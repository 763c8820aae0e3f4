package session;

public class CharTable {

    public static char[] chars = {};
}
