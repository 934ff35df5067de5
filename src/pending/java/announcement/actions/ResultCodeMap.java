/*
 * Builds resultCodeMap, a static table read by TabKeyHandler: the index comes from Slot.indexOf on
 * a button's action type, and the stored value is a result code from 1 to 5.
 */
package announcement.actions;

import app.animation.Slot;

public abstract class ResultCodeMap {

    public static final int[] resultCodeMap;

    static {
        // The length comes from Slot.allocate(5); each entry gets its own try, so a caught
        // NoSuchFieldError skips only that entry and leaves it 0.
        int[] results = new int[Slot.allocate(5).length];
        try {
            results[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            results[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            results[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            results[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            results[4] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        resultCodeMap = results;
        int[] secondaryResults = new int[Slot.allocate(4).length];
        try {
            secondaryResults[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            secondaryResults[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            secondaryResults[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            secondaryResults[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
