/*
 * Shared data of a drawable container: an array of children whose filled count is size, plus the
 * settings that copies carry over. The copy constructor rebuilds each child from its own constant
 * state, so the copy does not draw through orig's drawables. addChild() appends a child after
 * mutating and hiding it, and mutate() mutates every held child.
 */
package ui.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

// The constant state of a drawable container: its children and the settings read from XML
public abstract class ContainerState extends Drawable.ConstantState {

    /**
     * The container that every added or copied child reports to: each child gets owner as its
     * callback, so invalidation reaches MainThreadTask.
     */
    public final MainThreadTask owner;
    public Drawable[] drawables;
    /**
     * The number of filled slots; drawables.length is the capacity and may be larger, so loops
     * stop at size.
     */
    public int size;
    /**
     * A bit mask built by OR-ing in the changing configurations of each child added through
     * addChild().
     */
    public int changingConfigurations;
    public boolean variablePadding;
    public boolean constantSize;
    public int enterFadeDuration;
    public int exitFadeDuration;
    public boolean dither = true;

    // A copy of orig with children made anew from their own constant states, or an empty state
    public ContainerState(ContainerState orig, MainThreadTask owner, Resources res) {
        this.owner = owner;
        if (orig != null) {
            changingConfigurations = orig.changingConfigurations;
            variablePadding = orig.variablePadding;
            constantSize = orig.constantSize;
            enterFadeDuration = orig.enterFadeDuration;
            exitFadeDuration = orig.exitFadeDuration;
            dither = orig.dither;
            // The new array takes orig's capacity, not just its size, so the copy has the same
            // spare room.
            drawables = new Drawable[orig.drawables.length];
            size = orig.size;
            for (int i = 0; i < size; i++) {
                Drawable child = orig.drawables[i];
                Drawable.ConstantState childState = child.getConstantState();
                // A child with no constant state cannot be rebuilt, so the same object goes into
                // the copy, and setCallback below moves its callback from orig's owner to this
                // one.
                if (childState != null) {
                    child = res != null ? childState.newDrawable(res) : childState.newDrawable();
                }
                child.setCallback(owner);
                drawables[i] = child;
            }
        } else {
            // An empty state starts with room for 10 children and size 0.
            drawables = new Drawable[10];
        }
    }

    public int addChild(Drawable dr) {
        int pos = size;
        if (pos >= drawables.length) {
            // Capacity grows by 10 at a time: with 10 children, adding an 11th makes the array 20
            // long.
            growArray(pos, pos + 10);
        }
        // mutate() keeps this child's state apart from other drawables loaded from the same
        // resource; it starts hidden until selectDrawable() shows it.
        dr.mutate();
        dr.setVisible(false, true);
        dr.setCallback(owner);
        drawables[pos] = dr;
        size++;
        changingConfigurations |= dr.getChangingConfigurations();
        return pos;
    }

    public void growArray(int oldSize, int newSize) {
        Drawable[] newDrawables = new Drawable[newSize];
        // Copies only the first oldSize slots, so oldSize must not exceed the current array
        // length.
        System.arraycopy(drawables, 0, newDrawables, 0, oldSize);
        drawables = newDrawables;
    }

    public void mutate() {
        for (int i = 0; i < size; i++) {
            drawables[i].mutate();
        }
    }

    @Override
    public int getChangingConfigurations() {
        return changingConfigurations;
    }
}
