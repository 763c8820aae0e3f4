package ui.drawable;

import android.content.res.Resources;

// The density that drawables inflated against these resources are drawn for
public final class DensityHelper {

    public static int updateDensity(Resources resources) {
        return resources.getDisplayMetrics().densityDpi;
    }
}
