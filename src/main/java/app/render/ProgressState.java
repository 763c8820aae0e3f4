/*
 * Keeps an elapsed time and a level; TimerState builds on it.
 */
package app.render;

public class ProgressState {
    public long elapsed;
    public float level;
}
