/*
 * Maps each VisibilityState ordinal to a fixed case number (HIDDEN to 1, HIDDEN_BY_PARENT to 2,
 * KEPT to 3, SHOWN to 4) in one static array that is filled once when the class initializes.
 */
package app.hide.ui;

import com.telvivik.player.data.hide.VisibilityState;

public abstract class HiddenStateSwitchMap {
    public static final int[] $SwitchMap$com$telvivik$player$data$hide$VisibilityState;

    static {
        // The array is sized by values().length so every ordinal has a slot. A slot whose constant
        // cannot be resolved, raising NoSuchFieldError, stays 0.
        int[] indices = new int[VisibilityState.values().length];
        try {
            indices[VisibilityState.HIDDEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            indices[VisibilityState.HIDDEN_BY_PARENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            indices[VisibilityState.KEPT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            indices[VisibilityState.SHOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$telvivik$player$data$hide$VisibilityState = indices;
    }
}
