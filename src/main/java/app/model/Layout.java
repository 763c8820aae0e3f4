/*
 * getInstance builds one Layout on the first call and returns that same object afterwards.
 */
package app.model;

public class Layout {
    public static Layout instance;

    // Lazily created shared instance
    public static Layout getInstance() {
        if (instance == null) {
            instance = new Layout();
        }
        return instance;
    }
}
