/*
 * Builds a table from each VisibilityState ordinal to a small case number: HIDDEN gives 1, KEPT
 * gives 2, and any other constant keeps 0. If a constant is missing at run time, the
 * NoSuchFieldError is caught and its entry stays 0.
 */
package app.ui.hide;

import com.telvivik.player.data.hide.VisibilityState;

public abstract class HideStateMap {
    public static final int[] $SwitchMap$com$telvivik$player$data$hide$HideStatus;

    static {
        int[] map = new int[VisibilityState.values().length];
        try {
            map[VisibilityState.HIDDEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[VisibilityState.KEPT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$telvivik$player$data$hide$HideStatus = map;
    }
}
