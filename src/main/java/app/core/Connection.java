/*
 * Its input and output fields both point to the same shared Pipeline instance.
 */
package app.core;

import app.decode.Pipeline;

public class Connection {
    public Pipeline input = Pipeline.getInstance();
    public Pipeline output = Pipeline.getInstance();
}
