/*
 * Answers whether the running app is an instant app and caches that answer together with the
 * application context it was computed for. Where VersionUtils reports the platform API, the
 * package manager decides; otherwise the app counts as instant only if the instant-apps runtime
 * class loads through the caller's class loader.
 */
package app.instant;

import android.content.Context;

import app.platform.VersionUtils;

public class InstantAppCheck {

    public static Context appContext;
    private static Boolean cachedInstantApp;

    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        Context instanceContext = appContext;
        // The cached answer is reused only for the very same application context object that
        // produced it.
        if (instanceContext != null && cachedInstantApp != null && instanceContext == applicationContext) {
            return cachedInstantApp.booleanValue();
        }

        cachedInstantApp = null; // Reset cache (different context).

        if (VersionUtils.isInstantAppApi()) {
            cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
        } else {
            try {
                ClassLoader cl = context.getClassLoader();
                cl.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedInstantApp = Boolean.TRUE;
            } catch (ClassNotFoundException ignore) {
                cachedInstantApp = Boolean.FALSE;
            }
        }

        appContext = applicationContext;
        return cachedInstantApp.booleanValue();
    }

}
