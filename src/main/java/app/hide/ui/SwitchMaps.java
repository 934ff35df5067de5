/*
 * Builds static lookup tables that turn enum ordinals into small case numbers when the class
 * initializes. Three local arrays are filled in turn: one indexed by raw ChannelSelection
 * positions, one by VisibilityFilter ordinals and one by VisibilityState ordinals. Each write sits
 * in its own try block, so a NoSuchFieldError for one constant leaves only that slot at 0 and the
 * other slots still fill.
 */
package app.hide.ui;

import app.ui.hide.ChannelSelection;
import com.telvivik.player.data.hide.VisibilityFilter;
import com.telvivik.player.data.hide.VisibilityState;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$app$ui$hide$ChannelSelection;
    public static final int[] $SwitchMap$com$telvivik$player$data$hide$VisibilityState;

    static {
        int[] sectionIndices = new int[ChannelSelection.values().length];
        try {
            sectionIndices[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            sectionIndices[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            sectionIndices[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            sectionIndices[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            sectionIndices[1] = 5;
        } catch (NoSuchFieldError e) {
        }
        // ALL maps to 1, SHOWN to 2 and HIDDEN to 3. The slot for any other filter ordinal keeps
        // the default 0, which matches no numbered case.
        int[] filterIndices = new int[VisibilityFilter.values().length];
        try {
            filterIndices[VisibilityFilter.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterIndices[VisibilityFilter.SHOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            filterIndices[VisibilityFilter.HIDDEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // The section table above is built but not kept; this field holds the filter table.
        $SwitchMap$app$ui$hide$ChannelSelection = filterIndices;
        // Uses the same numbering as HiddenStateSwitchMap (HIDDEN 1, HIDDEN_BY_PARENT 2, KEPT 3,
        // SHOWN 4), so a switch over either table sees identical case numbers for the same state.
        int[] stateIndices = new int[VisibilityState.values().length];
        try {
            stateIndices[VisibilityState.HIDDEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateIndices[VisibilityState.HIDDEN_BY_PARENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateIndices[VisibilityState.KEPT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateIndices[VisibilityState.SHOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$telvivik$player$data$hide$VisibilityState = stateIndices;
    }
}
