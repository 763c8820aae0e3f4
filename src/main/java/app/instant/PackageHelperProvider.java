/*
 * Hands out one shared PackageHelper, built lazily on first request and then returned to every
 * caller whatever context it passes.
 */
package app.instant;

import android.content.Context;

public class PackageHelperProvider {

    public static PackageHelperProvider instance = new PackageHelperProvider();

    private PackageHelper helper = null;

    public static PackageHelper getHelper(Context context) {
        // Goes through the static instance, so all static callers share that instance's helper.
        return instance.getOrCreateHelper(context);
    }

    // The helper is built once, on the application context when there is one.
    public final synchronized PackageHelper getOrCreateHelper(Context context) {
        if (helper == null) {
            Context appCtx = context.getApplicationContext();
            if (appCtx == null) {
                appCtx = context;
            }
            helper = new PackageHelper(appCtx);
        }

        return helper;
    }

}
