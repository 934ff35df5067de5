/*
 * Switch table indexed by HideState ordinal that maps HIDDEN, HIDDEN_BY_PARENT, KEPT and SHOWN to
 * 1 through 4; any other constant keeps 0.
 */
package app.ui.hide;

import com.telvivik.player.data.hide.HideState;

// Ordinal lookup table for switching over HideState
public abstract class ItemStateSwitchMap {

    public static final int[] $SwitchMap$com$telvivik$player$data$hide$HideState;

    static {
        int[] iArr = new int[HideState.values().length];
        // Separate try blocks let the table still build when one constant is missing at run time,
        // leaving only that slot at 0.
        try {
            iArr[HideState.HIDDEN.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[HideState.HIDDEN_BY_PARENT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[HideState.KEPT.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[HideState.SHOWN.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$com$telvivik$player$data$hide$HideState = iArr;
    }
}
