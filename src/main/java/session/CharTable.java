/*
 * Holds one public, mutable 165-element char array in a static field.
 */
package session;

public class CharTable {

    public static char[] chars = new char[165];
}
