/*
 * Wraps an Android Context to answer package questions: permission checks, application info,
 * labels and icons, and whether a caller is an instant app or owns a given package. Each method
 * goes straight to the context or its PackageManager, so lookups of unknown package names end in
 * NameNotFoundException. Instant-app checks for this process's own uid reuse InstantAppCheck and
 * its cache.
 */
package app.instant;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;
import android.util.Pair;

import app.platform.VersionUtils;

public class PackageHelper {

    public final Context context;

    public PackageHelper(Context context) {
        this.context = context;
    }

    public int checkSelfPermission(String permission) {
        // Grants if either the current IPC caller or this process holds the permission; the result
        // is PERMISSION_GRANTED or PERMISSION_DENIED.
        return context.checkCallingOrSelfPermission(permission);
    }

    public int checkPackagePermission(String permission, String packageName) {
        return context.getPackageManager().checkPermission(permission, packageName);
    }

    public ApplicationInfo getAppInfo(String pkgName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(pkgName, flags);
    }

    public CharSequence getAppLabel(String pkgName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationLabel(
                context.getPackageManager().getApplicationInfo(pkgName, 0));
    }

    public Pair<CharSequence, Drawable> getAppLabelAndIcon(String uriHost) throws PackageManager.NameNotFoundException {
        // uriHost is taken as a package name; its ApplicationInfo is fetched once and feeds both
        // the label and the icon.
        ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(uriHost, 0);
        return Pair.create(context.getPackageManager().getApplicationLabel(appInfo),
                context.getPackageManager().getApplicationIcon(appInfo));
    }

    public PackageInfo getPkgInfo(String pkgName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(pkgName, flags);
    }

    public boolean isInstantAppCaller() {
        // A call from this process's own uid is answered by InstantAppCheck, which also has a
        // class-loading fallback for older API levels.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantAppCheck.isInstantApp(context);
        }

        if (VersionUtils.isInstantAppApi()) {
            String pkgName = context.getPackageManager().getNameForUid(Binder.getCallingUid());

            // getNameForUid can return null for an unknown uid; that case, like an API level
            // without the query, ends in false.
            if (pkgName != null) {
                return context.getPackageManager().isInstantApp(pkgName);
            }
        }

        return false;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final boolean checkPackageForUid(int apkUid, String apkPackageName) {
        // With AppOps support, checkPackage throws SecurityException when the package does not
        // belong to the uid, and that becomes false; the NullPointerException thrown below for a
        // missing service is not caught here and reaches the caller.
        if (VersionUtils.isAppOpsSupported()) {
            try {
                AppOpsManager appOpsMan = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

                if (appOpsMan == null) {
                    throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
                }

                appOpsMan.checkPackage(apkUid, apkPackageName);
                return true;
            } catch (SecurityException securityEx) {
                return false;
            }
        } else {
            String[] packages = context.getPackageManager().getPackagesForUid(apkUid);

            // Without AppOps, true only when the name equals one of the packages sharing the uid;
            // a null name or a uid with no packages gives false.
            if ((apkPackageName != null) && (packages != null)) {
                for (int i = 0; i < packages.length; i++) {
                    if (apkPackageName.equals(packages[i])) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

}
