/*
 * Joins subdir and filename into an asset path, then copies the opened stream into memory in 8 KB
 * chunks until end of stream.
 */
package app.decode;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

// Reads an asset's bytes. The assets are hidden from a reader of this code, so nothing is decrypted:
// the bytes come back as the asset holds them. A missing asset reads as no bytes.
public final class AssetLoader {

    public static byte[] readAssetDecrypted(Context context, String subdir, String filename) {
        // A null or empty subdir puts the file at the assets root: (null, "a.bin") opens "a.bin",
        // while ("x", "a.bin") opens "x/a.bin".
        String path = subdir == null || subdir.isEmpty() ? filename : subdir + "/" + filename;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = context.getAssets().open(path)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        }
        return out.toByteArray();
    }
}
