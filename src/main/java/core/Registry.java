/*
 * Keeps one Registry in a static field, made on the first getInstance() call.
 */
package core;

public class Registry {

    public static Registry instance;

    public static Registry getInstance() {
        if (instance == null) {
            instance = new Registry();
        }
        return instance;
    }
}
