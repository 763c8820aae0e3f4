/*
 * Each Record owns a new ShortBox alongside a level and a total.
 */
package app.records;

import app.state.ShortBox;

public class Record {
    public float level;
    public long total;
    public ShortBox box = new ShortBox();
}
