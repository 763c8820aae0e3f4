/*
 * Builds a state-list drawable from XML and picks which child to show from the current drawable
 * state. Inflation reads the drawable's own attributes into a StateListState, then turns each item
 * element into a child drawable plus a state set stored at the same index. On every state change
 * the first child whose state set matches is selected, with the wildcard match as fallback; copies
 * share state-set arrays until mutate clones them.
 */
package ui.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.StateSet;

import java.io.IOException;

import app.content.AttributeUtils;
import app.graphics.DrawableParser;
import app.graphics.StyleableRes;
import app.res.ResourceDrawables;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Drawable that shows one of its children, chosen by matching the current state against each child's state set.
 */

public class StateListDrawable extends MainThreadTask {

    /**
     * The typed constant state, kept in step with the container's state by setConstantState.
     */
    public StateListState state;
    /**
     * Ensures the state sets are cloned at most once per drawable.
     */
    public boolean mutated;

    /** Reads the drawable's own attributes from XML, then inflates its items. */
    public void inflateState(Context context, Resources resources, XmlPullParser parser, AttributeSet attrs,
                             Resources.Theme theme)
            throws IOException, XmlPullParserException {
        TypedArray stateListAttrs = AttributeUtils.obtainStyledAttributes(resources, theme, attrs, StyleableRes.StateListDrawable);
        // Index 1 controls visibility and defaults to visible; the other indices fall back to the
        // values already in the state.
        setVisible(stateListAttrs.getBoolean(1, true), true);
        StateListState stateListState = state;
        // Configuration flags are OR-ed in, so flags already present are kept.
        stateListState.changingConfigurations |= DrawableParser.readConfigChanges(stateListAttrs);
        stateListState.variablePadding = stateListAttrs.getBoolean(2, stateListState.variablePadding);
        stateListState.constantSize = stateListAttrs.getBoolean(3, stateListState.constantSize);
        stateListState.enterFadeDuration = stateListAttrs.getInt(4, stateListState.enterFadeDuration);
        stateListState.exitFadeDuration = stateListAttrs.getInt(5, stateListState.exitFadeDuration);
        stateListState.dither = stateListAttrs.getBoolean(0, stateListState.dither);
        DensityHelper.updateDensity(resources);
        stateListAttrs.recycle();
        // Items are inflated after the drawable's own attributes, and the current state is applied
        // only once every child is in place.
        inflateItems(context, resources, parser, attrs, theme);
        onStateChange(getState());
    }

    /** Parses all the items. */
    private void inflateItems(Context context, Resources resources, XmlPullParser parser, AttributeSet attrs,
                              Resources.Theme theme)
            throws IOException, XmlPullParserException {
        int depth = 0;
        StateListState stateListState = state;
        // Items are only the direct children, one level below the element being parsed.
        int innerDepth = parser.getDepth() + 1;

        // Parse all child elements.
        while (true) {
            int type;
            // Stops at the end of the document or at the closing tag that brings the depth back
            // above the children.
            if ((type = parser.next()) == XmlPullParser.END_DOCUMENT
                    || (depth = parser.getDepth()) < innerDepth && type == XmlPullParser.END_TAG) {
                break;
            }
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            // Deeper elements and children with other names are skipped.
            if (depth > innerDepth || !parser.getName().equals("item")) {
                continue;
            }

            // Read the item's drawable attribute, if any.
            TypedArray a = AttributeUtils.obtainStyledAttributes(resources, theme, attrs,
                    StyleableRes.StateListDrawableItem);
            Drawable dr = null;
            // A missing drawable attribute reads as -1, so only positive resource ids are loaded.
            int drawableId = a.getResourceId(0, -1);
            if (drawableId > 0) {
                dr = ResourceDrawables.getInstance().loadDrawable(context, drawableId);
            }
            a.recycle();

            // The state set is read before a child tag moves the parser on.
            final int[] states = attrsToStateSet(attrs);

            if (dr == null) {
                // Extract the drawable from a separate child tag.
                while ((type = parser.next()) == XmlPullParser.TEXT) {
                }
                if (type != XmlPullParser.START_TAG)
                    throw new XmlPullParserException(parser.getPositionDescription()
                            + ": <item> tag requires a 'drawable' attribute or child tag"
                            + " defining a drawable");

                dr = DrawableParser.parse(resources, parser, attrs, theme);
            }

            // addChild returns the child's index, and the state set is stored under the same index
            // so findStateIndex lines them up.
            int index = stateListState.addChild(dr);
            stateListState.stateSets[index] = states;
        }
    }



    public StateListDrawable() {
        // Delegates with a null state, which builds a fresh StateListState owned by this drawable.
        this(null, null);
    }

    public StateListDrawable(StateListState state) {
        // A null state leaves the constant state unset.
        if (state != null) {
            setConstantState(state);
        }
    }

    /** Creates a new StateListDrawable with a copy of an existing StateListState and applies the current state. */
    public StateListDrawable(StateListState state, Resources res) {
        StateListState as = new StateListState(state, this, res);
        setConstantState(as);
        onStateChange(getState());
    }

    @Override
    public void applyTheme(Resources.Theme theme) {
        super.applyTheme(theme);

        // Re-selects the child for the current state once the theme is applied.
        onStateChange(getState());
    }

    @Override
    public ContainerState newConstantState() {
        return createState();
    }

    @Override
    public void setConstantState(ContainerState state) {
        super.setConstantState(state);
        // Only a StateListState updates the typed field; any other container state leaves it as
        // before.
        if (state instanceof StateListState) {
            this.state = (StateListState) state;
        }
    }

    /** Constructs an instance of {@link StateListState} for the current instance. */
    public StateListState createState() {
        return new StateListState(state, this, null);
    }

    /**
     * Converts the state attributes of an item to a state set. The id and drawable attributes are skipped, and a
     * state set to false is stored as the negative attribute id.
     */
    public int[] attrsToStateSet(AttributeSet attrs) {
        final int count = attrs.getAttributeCount();
        int[] stateSet = new int[count];
        int nonDefaultAttributes = 0;
        // Attributes without a resource id (0) are skipped too; for id, state_pressed="true" and
        // state_enabled="false", the result is {state_pressed, -state_enabled}, trimmed from
        // length 3 to 2.
        for (int i = 0; i < count; i++) {
            final int attrId = attrs.getAttributeNameResource(i);
            if (attrId == 0 || attrId == android.R.attr.id || attrId == android.R.attr.drawable) {
                continue;
            }
            stateSet[nonDefaultAttributes++] = attrs.getAttributeBooleanValue(i, false) ? attrId : -attrId;
        }
        return StateSet.trimStateSet(stateSet, nonDefaultAttributes);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    public Drawable mutate() {
        // Mutates the shared state only once, and only when the superclass mutate returns this
        // same object.
        if (!mutated && super.mutate() == this) {
            state.mutate();
            mutated = true;
        }
        return this;
    }

    /**
     * Selects the child whose state set matches the new state, falling back to the wildcard entry.
     */
    @Override
    public boolean onStateChange(int[] stateSet) {
        boolean result = super.onStateChange(stateSet);

        // Falls back to whichever entry matches the wildcard when no set matches; the result
        // reports a change from either the superclass or the new selection.
        int idx = state.findStateIndex(stateSet);
        if (idx < 0) {
            idx = state.findStateIndex(StateSet.WILD_CARD);
        }
        return selectDrawable(idx) || result;
    }

    public static class StateListState extends ContainerState {
        /**
         * Parallel to drawables: entry i holds the state set for child i.
         */
        public int[][] stateSets;

        public StateListState(StateListState orig, StateListDrawable owner, Resources res) {
            super(orig, owner, res);

            if (orig != null) {
                // Perform a shallow copy and rely on mutate() to deep-copy.
                stateSets = orig.stateSets;
            } else {
                // A new state starts with one empty slot per existing drawable slot.
                stateSets = new int[drawables.length][];
            }
        }

        @Override
        public void growArray(int oldSize, int newSize) {
            Drawable[] newDrawables = new Drawable[newSize];
            Drawable[] drawables = this.drawables;
            if (drawables != null) {
                // Both arrays are copied up to oldSize and replaced together, keeping stateSets as
                // long as drawables.
                System.arraycopy(drawables, 0, newDrawables, 0, oldSize);
            }
            this.drawables = newDrawables;
            int[][] newStateSets = new int[newSize][];
            System.arraycopy(stateSets, 0, newStateSets, 0, oldSize);
            stateSets = newStateSets;
        }

        public int findStateIndex(int[] stateSet) {
            final int[][] stateSets = this.stateSets;
            final int count = size;
            // Only the first size entries are searched and the first match wins, so item order in
            // the XML decides overlaps.
            for (int i = 0; i < count; i++) {
                if (StateSet.stateSetMatches(stateSets[i], stateSet)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public void mutate() {
            int[][] stateSets = new int[this.stateSets.length][];
            for (int i = stateSets.length - 1; i >= 0; i--) {
                // Each inner array is cloned so later changes do not reach drawables sharing the
                // original sets; null entries stay null.
                stateSets[i] = this.stateSets[i] != null ? this.stateSets[i].clone() : null;
            }
            this.stateSets = stateSets;
        }

        @Override
        public Drawable newDrawable() {
            // Each new drawable copies this state through the two-argument constructor and applies
            // its current state.
            return new StateListDrawable(this, null);
        }

        @Override
        public Drawable newDrawable(Resources res) {
            return new StateListDrawable(this, res);
        }
    }
}
