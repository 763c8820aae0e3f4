/*
 * Tests PackageHelper against Robolectric's package manager: it answers for the app's own package,
 * checks permissions before and after a grant, and throws NameNotFoundException for a package that
 * is not installed. The second test installs a package flagged as instant, maps a uid to its name,
 * and checks that isInstantAppCaller follows the Binder calling uid.
 */
package app.instant;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.Manifest.permission.CAMERA;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Process;
import android.util.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

@RunWith(RobolectricTestRunner.class)
public class PackageHelperTest {
    /**
     * A package name that is never installed in the shadow package manager.
     */
    static final String MISSING = "not.installed";

    @Test
    public void answersForItsOwnPackageAndFailsForOneNotInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String own = app.getPackageName();
        PackageHelper h = PackageHelperProvider.getHelper(app);
        // The provider returns the same helper every time for the same context.
        assertSame(h, PackageHelperProvider.getHelper(app));
        assertFalse(InstantAppCheck.isInstantApp(app));
        assertFalse(h.isInstantAppCaller());

        assertEquals(PERMISSION_DENIED, h.checkSelfPermission(CAMERA));
        // The grant goes through the application's shadow, and the helper's check sees it on the
        // next call.
        shadowOf(app).grantPermissions(CAMERA);
        assertEquals(PERMISSION_GRANTED, h.checkSelfPermission(CAMERA));
        // A permission check for a package that is not installed gives PERMISSION_DENIED rather
        // than throwing.
        assertEquals(PERMISSION_DENIED, h.checkPackagePermission(CAMERA, MISSING));

        assertEquals(own, h.getAppInfo(own, 0).packageName);
        assertEquals(own, h.getPkgInfo(own, 0).packageName);
        Pair<CharSequence, ?> labelAndIcon = h.getAppLabelAndIcon(own);
        // The pair's label matches getAppLabel, and the icon is present.
        assertEquals(h.getAppLabel(own), labelAndIcon.first);
        assertNotNull(labelAndIcon.second);
        // The app's own uid owns its own package but not the missing one.
        assertTrue(h.checkPackageForUid(Process.myUid(), own));
        assertFalse(h.checkPackageForUid(Process.myUid(), MISSING));

        assertThrows(NameNotFoundException.class, () -> h.getAppInfo(MISSING, 0));
        assertThrows(NameNotFoundException.class, () -> h.getPkgInfo(MISSING, 0));
        assertThrows(NameNotFoundException.class, () -> h.getAppLabel(MISSING));
        assertThrows(NameNotFoundException.class, () -> h.getAppLabelAndIcon(MISSING));
    }

    @Test
    public void callerFromAnotherUidIsAskedAboutByItsPackage() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo instant = new PackageInfo();
        instant.packageName = "instant.caller";
        instant.applicationInfo = new ApplicationInfo();
        // This private flag is what marks the installed package as an instant app.
        instant.applicationInfo.privateFlags = ApplicationInfo.PRIVATE_FLAG_INSTANT;
        shadowOf(app.getPackageManager()).installPackage(instant);
        shadowOf(app.getPackageManager()).setNameForUid(4321, "instant.caller");
        // Calls now appear to come from uid 4321, which the package manager names as the instant
        // package.
        ShadowBinder.setCallingUid(4321);
        PackageHelper h = new PackageHelper(app);
        assertTrue(h.isInstantAppCaller());
        // Uid 4322 has no name set, so the caller is not reported as instant.
        ShadowBinder.setCallingUid(4322);
        assertFalse(h.isInstantAppCaller());
    }
}
