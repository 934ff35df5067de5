package app.ui.hide;

import com.telvivik.player.data.hide.HideStatus;

/**
 * Caches each HideStatus ordinal as a stable switch index, HIDDEN as 1 and KEPT as 2. A constant
 * that is missing at run time is skipped and stays 0.
 */
public abstract class HideStateMap {
    public static final int[] $SwitchMap$com$telvivik$player$data$hide$HideStatus;

    static {
        int[] map = new int[HideStatus.values().length];
        try {
            map[HideStatus.HIDDEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[HideStatus.KEPT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$telvivik$player$data$hide$HideStatus = map;
    }
}
