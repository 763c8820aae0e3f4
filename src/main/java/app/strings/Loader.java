/*
 * Declares an empty Loader class; ModeState holds one in its loader field.
 */
package app.strings;

public class Loader {
}
