/*
 * A process-wide byte array of fixed length, shared by every caller.
 */
package app.pageload;

public class Constants {
    public static byte[] values = new byte[286];
}
