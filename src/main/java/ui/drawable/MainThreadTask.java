/*
 * A Drawable that draws, sizes and reports opacity through one current child taken from its
 * ContainerState. selectDrawable() hides the old child and copies the container's visibility,
 * alpha, color filter, state and bounds onto the new one, so later setters only need to pass
 * changes on to current. As the children's Callback, it passes on invalidation and scheduling only
 * from the shown child. mutate() swaps in a fresh state from newConstantState() and selects the
 * same index in it.
 */
package ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

// A drawable container: it shows one of the children of its ContainerState, the one selectDrawable() chose
public abstract class MainThreadTask extends Drawable implements Drawable.Callback {

    public ContainerState containerState;
    public Drawable current;
    /**
     * -1 means no child is shown; otherwise it is the index in containerState.drawables of
     * current.
     */
    public int currentIndex = -1;
    /**
     * Kept so that a child selected later gets an alpha set earlier; 0xFF is fully opaque.
     */
    public int alpha = 0xFF;
    /**
     * Kept for the same reason as alpha, and applied to each newly selected child.
     */
    public ColorFilter colorFilter;

    public abstract ContainerState newConstantState();

    public void setConstantState(ContainerState state) {
        containerState = state;
        int index = currentIndex;
        // The reset matters because selectDrawable() returns early when the index equals
        // currentIndex; without it, the new state's child at the old index would never be shown.
        currentIndex = -1;
        current = null;
        // An old index of -1 leaves nothing shown; otherwise the same slot is chosen in the new
        // state, or nothing if the new state is smaller.
        if (index >= 0) {
            selectDrawable(index);
        }
    }

    public boolean selectDrawable(int index) {
        // Selecting the index already shown returns false and skips the redraw.
        if (index == currentIndex) {
            return false;
        }
        if (current != null) {
            current.setVisible(false, false);
        }
        // Any index outside 0 to size-1, such as -1 or size, clears the selection instead of
        // throwing.
        if (index >= 0 && index < containerState.size) {
            Drawable next = containerState.drawables[index];
            // The new child takes this container's visibility with restart set to true, and the
            // stored alpha and filter, drawable state and bounds, so it draws in place of the old
            // one.
            next.setVisible(isVisible(), true);
            next.setAlpha(alpha);
            next.setColorFilter(colorFilter);
            next.setState(getState());
            next.setBounds(getBounds());
            current = next;
            currentIndex = index;
        } else {
            current = null;
            currentIndex = -1;
        }
        // A redraw is needed whether a child was shown or the selection was cleared.
        invalidateSelf();
        return true;
    }

    // The copy that mutate() gives: a constant state of its own, with children mutated so they share none
    @Override
    public Drawable mutate() {
        // Subclasses supply the new state; the loop mutates its first size children before the
        // state is installed.
        ContainerState state = newConstantState();
        for (int i = 0; i < state.size; i++) {
            state.drawables[i].mutate();
        }
        // Installing the state selects the old index again, so the shown child becomes the mutated
        // copy.
        setConstantState(state);
        return this;
    }

    @Override
    public Drawable getCurrent() {
        return current;
    }

    @Override
    public void draw(Canvas canvas) {
        if (current != null) {
            current.draw(canvas);
        }
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // Returns true only when the shown child reports a change for the new state; with no child
        // shown, nothing changes.
        return current != null && current.setState(state);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (current != null) {
            current.setBounds(bounds);
        }
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // The result reports only this drawable's own visibility change; the child is updated, but
        // its result is discarded.
        boolean changed = super.setVisible(visible, restart);
        if (current != null) {
            current.setVisible(visible, restart);
        }
        return changed;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        if (current != null) {
            current.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        if (current != null) {
            current.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // With no child shown, it reports TRANSPARENT, which matches draw() painting nothing.
        return current != null ? current.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public ConstantState getConstantState() {
        // Returns containerState as stored, which is null if setConstantState() has not run yet.
        return containerState;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Invalidations from hidden children are dropped, because only the current child is drawn.
        if (who == current) {
            invalidateSelf();
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        // Requests from children other than the shown one are ignored, so only current can
        // schedule through this container.
        if (who == current) {
            scheduleSelf(what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        if (who == current) {
            unscheduleSelf(what);
        }
    }
}
