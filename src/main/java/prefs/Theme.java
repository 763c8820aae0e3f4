/*
 * An empty class with no fields or methods, so an instance holds no settings.
 */
package prefs;

public class Theme {
}
