/*
 * Despite its name, create() makes a Token only on its first call and returns that same object
 * afterwards.
 */
package queue;

public class Token {
    public static Token instance;

    // Lazily created shared instance
    public static Token create() {
        if (instance == null) {
            instance = new Token();
        }
        return instance;
    }
}
