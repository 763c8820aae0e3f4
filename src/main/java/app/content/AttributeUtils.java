/*
 * Without a theme, the values come straight from the Resources, unstyled. With one, the theme
 * resolves references and applies no default style attribute or default style resource, since both
 * are passed as 0.
 */
package app.content;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

// Reads the given attributes of an XML element, through the theme when there is one
public final class AttributeUtils {

    public static TypedArray obtainStyledAttributes(Resources resources, Resources.Theme theme, AttributeSet attrs,
                                                    int[] set) {
        if (theme == null) {
            return resources.obtainAttributes(attrs, set);
        }
        return theme.obtainStyledAttributes(attrs, set, 0, 0);
    }
}
