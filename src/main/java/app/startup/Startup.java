/*
 * Stores one Check fixed at construction; createCheck hands back that same check whatever weight,
 * flag or enabled are passed.
 */
package app.startup;

// Holds the check of the states a wrapped change applies in (app.core.ProxyFactory.wrap)
public class Startup {
    private final Check check;

    public Startup(Check check) {
        this.check = check;
    }

    public Check createCheck(float weight, byte flag, boolean enabled) {
        return check;
    }

    public interface Check {
        boolean matches(Object state);
    }
}
