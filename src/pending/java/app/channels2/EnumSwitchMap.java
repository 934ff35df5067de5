/*
 * Creates an int table sized to ItemKind's constant count, with slot 0 holding 1 and every other
 * slot 0.
 */
package app.channels2;

import app.data.model.ItemKind;

public abstract class EnumSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] copy = new int[ItemKind.values().length];
        try {
            copy[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = copy;
    }
}
