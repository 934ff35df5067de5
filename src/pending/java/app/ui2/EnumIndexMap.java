/*
 * Maps each ContentStatus ordinal to a switch label from 1 to 5, filled once when the class loads;
 * any slot left unset stays 0.
 */
package app.ui2;

import app.data.model.ContentStatus;

public abstract class EnumIndexMap {

    // switch labels indexed by ContentStatus ordinal
    public static final int[] $SwitchMap$app$data$model$ContentStatus;

    static {
        // Sized by the enum's constant count. Ordinals 3, 1, 0, 2 and 4 get labels 1 to 5 in that
        // order, so ordinal 0 maps to 3.
        int[] map = new int[ContentStatus.values().length];
        try {
            map[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$data$model$ContentStatus = map;
    }
}
