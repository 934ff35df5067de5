/*
 * Switch table indexed by HideFilter ordinal that maps ALL, SHOWN and HIDDEN to 1, 2 and 3; other
 * ordinals keep the default 0.
 */
package app.ui.hide;

import com.telvivik.player.data.hide.HideFilter;

// Ordinal lookup table for switching over HideFilter
public abstract class FilterStatusSwitchMap {

    public static final int[] $SwitchMap$com$telvivik$player$data$hide$HideFilter;

    static {
        int[] iArr = new int[HideFilter.values().length];
        // A constant absent at run time throws NoSuchFieldError, which is caught per entry so that
        // only that slot stays 0.
        try {
            iArr[HideFilter.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[HideFilter.SHOWN.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[HideFilter.HIDDEN.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$telvivik$player$data$hide$HideFilter = iArr;
    }
}
