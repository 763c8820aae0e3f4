/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package outcome;

public class Outcome {
}
