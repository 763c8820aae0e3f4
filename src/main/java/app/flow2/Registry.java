/*
 * Each Registry holds the shared ColorSpec instance in its color field.
 */
package app.flow2;

import app.strings.ColorSpec;

public class Registry {
    public ColorSpec color = ColorSpec.getInstance();
}
