/*
 * getInstance builds one Provider on the first call and returns that same object afterwards.
 */
package app.reflect;

public class Provider {
    public static Provider instance;

    // Lazily created shared instance
    public static Provider getInstance() {
        if (instance == null) {
            instance = new Provider();
        }
        return instance;
    }
}
