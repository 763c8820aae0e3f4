/*
 * A single shared Codable marker, reached through the INSTANCE constant.
 */
package app.decode;

import app.framework.Codable;

public final class Sentinel implements Codable {
    public static final Sentinel INSTANCE = new Sentinel();
}
