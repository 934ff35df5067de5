/*
 * Maps CheckStatus ordinals to the case numbers 1 to 4, built once in the static initializer when
 * the class loads. The array is sized from CheckStatus.values(), so every ordinal has a slot, and
 * any slot left unset reads 0.
 */
package app.settings;

import com.telvivik.player.data.network.CheckStatus;

// ordinal-to-case lookup for switches over CheckStatus
public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$com$telvivik$player$data$network$CheckStatus;

    static {
        int[] map = new int[CheckStatus.values().length];
        // Each assignment has its own try. A constant missing from the CheckStatus loaded at run
        // time (NoSuchFieldError) leaves only its slot at 0 and does not stop the table. For
        // example, OK maps to 1 and SKIPPED to 4.
        try {
            map[CheckStatus.OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CheckStatus.WARN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[CheckStatus.FAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[CheckStatus.SKIPPED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$telvivik$player$data$network$CheckStatus = map;
    }
}
