/*
 * Builds a static table that turns an AnnouncementKind ordinal into a case number for switch
 * statements over that enum. It is filled once, when the class is first initialized. Each entry is
 * written in its own try block, so one caught NoSuchFieldError leaves only that slot at 0 and the
 * remaining slots are still set.
 */
package announcement.actions;

import app.animation.Slot;
import app.announcement.AnnouncementKind;

public abstract class ScreenSwitchMap {
    /**
     * Indexed by AnnouncementKind ordinal; for example ordinal 4 maps to case 5.
     */
    public static final int[] $SwitchMap$app$announcement$AnnouncementKind;

    static {
        // Sized by the enum's constant count at run time, so the table length follows the number
        // of kinds.
        int[] kindMap = new int[AnnouncementKind.values().length];
        try {
            kindMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            Object companion = AnnouncementKind.Companion;
            kindMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            Object companion = AnnouncementKind.Companion;
            kindMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            Object companion = AnnouncementKind.Companion;
            kindMap[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            Object companion = AnnouncementKind.Companion;
            kindMap[4] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            Object companion = AnnouncementKind.Companion;
            kindMap[5] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            Object companion = AnnouncementKind.Companion;
            kindMap[6] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            Object companion = AnnouncementKind.Companion;
            kindMap[7] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            Object companion = AnnouncementKind.Companion;
            kindMap[8] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        // This array is not published. The kindMap built above is.
        int[] slotMap = new int[Slot.allocate(3).length];
        try {
            slotMap[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            slotMap[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            slotMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        // Entries are 1 to 9 for kind ordinals 0 to 8. An unset slot reads 0 and matches no case.
        $SwitchMap$app$announcement$AnnouncementKind = kindMap;
    }
}
