/*
 * Builds a table indexed by VisibilityFilter ordinal that maps ALL, SHOWN and HIDDEN to 1, 2 and 3
 * for switch statements; any ordinal not listed stays 0.
 */
package app.ui.hide;

import com.telvivik.player.data.hide.VisibilityFilter;

// Ordinal lookup table for switching over HideFilter
public abstract class FilterModeSwitchMap {

    public static final int[] $SwitchMap$com$telvivik$player$data$hide$HideFilter;

    static {
        int[] iArr = new int[VisibilityFilter.values().length];
        // Each store has its own try, so a constant missing at run time raises NoSuchFieldError
        // that is dropped, leaving only its slot at 0 while the rest still fill.
        try {
            iArr[VisibilityFilter.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[VisibilityFilter.SHOWN.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[VisibilityFilter.HIDDEN.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$telvivik$player$data$hide$HideFilter = iArr;
    }
}
