/*
 * Keeps one Sampler in a static field, made on the first getInstance() call.
 */
package metrics;

public class Sampler {

    public static Sampler instance;

    public static Sampler getInstance() {
        if (instance == null) {
            instance = new Sampler();
        }
        return instance;
    }
}
