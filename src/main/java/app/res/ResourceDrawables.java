/*
 * One shared loader that turns resource ids into drawables through the given Context.
 */
package app.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

// Loads drawables by resource id
public class ResourceDrawables {

    public static ResourceDrawables instance;

    public static ResourceDrawables getInstance() {
        if (instance == null) {
            instance = new ResourceDrawables();
        }
        return instance;
    }

    public Drawable loadDrawable(Context context, int id) {
        // Context.getDrawable resolves the id with the context's theme and throws
        // Resources.NotFoundException when the id does not exist.
        return context.getDrawable(id);
    }
}
