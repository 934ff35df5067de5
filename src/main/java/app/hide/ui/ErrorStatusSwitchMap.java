/*
 * Builds a lookup table from each CheckStatus ordinal to a case number from 1 to 4, so that switch
 * code can branch on these fixed numbers instead of on ordinals.
 */
package app.hide.ui;

import com.telvivik.player.data.network.CheckStatus;

public abstract class ErrorStatusSwitchMap {
    // Maps each CheckStatus ordinal to its switch case number.
    public static final int[] checkStatusSwitchMap;

    static {
        // The array is sized from the enum's values, so every ordinal has a slot. Any status not
        // assigned below keeps the default of 0.
        int[] mapping = new int[CheckStatus.values().length];
        // Each assignment is guarded on its own. If a constant is missing from the enum at run
        // time, only that entry stays 0 and class initialisation still succeeds.
        try {
            mapping[CheckStatus.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CheckStatus.WARN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CheckStatus.FAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[CheckStatus.SKIPPED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        checkStatusSwitchMap = mapping;
    }
}
