package app.graphics;

// The attribute arrays that StateListDrawable reads by index (each sorted by attribute id)
public final class StyleableRes {

    // dither, visible, variablePadding, constantSize, enterFadeDuration, exitFadeDuration
    public static final int[] StateListDrawable = {
            android.R.attr.dither,
            android.R.attr.visible,
            android.R.attr.variablePadding,
            android.R.attr.constantSize,
            android.R.attr.enterFadeDuration,
            android.R.attr.exitFadeDuration,
    };

    // an item's drawable
    public static final int[] StateListDrawableItem = {
            android.R.attr.drawable,
    };
}
