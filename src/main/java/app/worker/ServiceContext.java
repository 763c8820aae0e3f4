/*
 * Keeps one ServiceContext in a static field, created by the first getInstance() call and returned
 * by every later call.
 */
package app.worker;

public class ServiceContext {
    public static ServiceContext instance;

    // Lazily created shared instance
    public static ServiceContext getInstance() {
        if (instance == null) {
            instance = new ServiceContext();
        }
        return instance;
    }
}
