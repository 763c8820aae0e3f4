/*
 * A global table of 216 floats, each zero until some code writes it.
 */
package clock;

public class ClockConfig {
    public static float[] values = new float[216];
}
