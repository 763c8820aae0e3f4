package app.instant;

import android.content.Context;

import app.platform.VersionUtils;

public class InstantAppCheck {

    public static Context appContext;
    private static Boolean cachedInstantApp;

    public static synchronized boolean isInstantApp2(Context context) {
        Context context2 = context.getApplicationContext();
        Context instanceContext = appContext;
        if (instanceContext != null && cachedInstantApp != null && instanceContext == context2) {
            return cachedInstantApp.booleanValue();
        }

        cachedInstantApp = null; // Reset cache (different context).

        if (VersionUtils.isInstantAppApi()) {
            cachedInstantApp = context2.getPackageManager().isInstantApp();
        } else {
            try {
                ClassLoader cl = context.getClassLoader();
                cl.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedInstantApp = Boolean.TRUE;
            } catch (ClassNotFoundException ignore) {
                cachedInstantApp = Boolean.FALSE;
            }
        }

        appContext = context2;
        return cachedInstantApp.booleanValue();
    }

}
