/*
 * On its first call, load() reads the bytes through AssetLoader, with ConfigStore.title as the
 * subfolder, and keeps them. Because load() is synchronized, threads serving requests at the same
 * time read the asset only once.
 */
package app.hexdecode;

import android.content.Context;

import app.decode.AssetLoader;
import app.reflect.ConfigStore;

// An entry of the asset index: its key, the content text that serveRequest writes before the bytes,
// and the name of the asset that holds its bytes (read once, beside the index, then kept)
public class CachedAsset {

    public final String key;
    public final String content;
    public final String asset;
    private byte[] data;

    public CachedAsset(String key, String content, String asset) {
        this.key = key;
        this.content = content;
        this.asset = asset;
    }

    public synchronized byte[] load(Context context) {
        // An asset that failed to read is kept as an empty array, which is not null, so it is
        // never read again.
        if (data == null) {
            data = AssetLoader.readAssetDecrypted(context, ConfigStore.title, asset);
        }
        return data;
    }
}
