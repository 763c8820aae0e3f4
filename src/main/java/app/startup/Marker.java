/*
 * Declares an empty Marker class with no fields or methods.
 */
package app.startup;

public class Marker {
}
