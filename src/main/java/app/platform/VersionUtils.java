/*
 * Answers platform-version questions by comparing Build.VERSION.SDK_INT with version codes, so
 * callers can guard calls to APIs that older Android releases lack.
 */
package app.platform;

import android.os.Build;

// Which platform features the running Android version has
public final class VersionUtils {

    // PackageManager.isInstantApp() came with Android 8.0 (API 26)
    public static boolean isInstantAppApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    // AppOpsManager.checkPackage() came with Android 4.4 (API 19)
    public static boolean isAppOpsSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
