/*
 * obtain builds one ProviderStats on the first call; its sum and ratio start at zero.
 */
package app.provider;

public class ProviderStats {
    public static ProviderStats instance;
    public long sum;
    public float ratio;

    // Lazily created shared instance
    public static ProviderStats obtain() {
        if (instance == null) {
            instance = new ProviderStats();
        }
        return instance;
    }
}
