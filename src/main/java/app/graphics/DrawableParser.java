/*
 * Thin wrappers over the platform. readConfigChanges() reports which configuration changes
 * invalidate values read from a TypedArray. parse() hands the parser, attributes and theme to
 * Drawable.createFromXmlInner, which picks the drawable class from the current tag and passes on
 * its IOException or XmlPullParserException.
 */
package app.graphics;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// Inflates drawables from XML
public final class DrawableParser {

    // The configuration changes that the attributes read depend on
    public static int readConfigChanges(TypedArray attrs) {
        return attrs.getChangingConfigurations();
    }

    // Inflates the drawable whose start tag the parser is on
    public static Drawable parse(Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        return Drawable.createFromXmlInner(resources, parser, attrs, theme);
    }
}
