/*
 * Holds a mutable timestamp and ratio, zero at start, plus its own new Environment.
 */
package timing;

import app.framework.Environment;

public class Session {
    public long timestamp;
    public float ratio;
    public Environment environment = new Environment();
}
