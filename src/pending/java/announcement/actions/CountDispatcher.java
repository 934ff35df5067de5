/*
 * Compose-style restart callback that redraws program details: it keeps the arguments of one
 * showProgramDetails call and replays them with a fresh composer each time invoke runs. The stored
 * $i chooses a branch, but both branches make the same call with the same captured values and
 * return Unit.
 */
package announcement.actions;

import java.util.List;

import app.announcement.Announcement;
import app.channels.BackupScreenKt;
import app.core.Unit;
import app.functions.Function2;
import app.runtime.Composer;
import app.runtime.ComposerKt;

public final class CountDispatcher implements Function2 {
    /**
     * Branch selector from the constructor's which argument; 0 takes the first case and any other
     * value the default.
     */
    public final int $i;
    public final Announcement $channel;
    public final List $items;
    public final List $belowTopPadding;
    public final int $orientation;
    public final boolean $isActive;
    /**
     * Changed flags from the original call; 1 is ORed in before each replay.
     */
    public final int $$changed;

    public CountDispatcher(Announcement announcement, List items, List belowTopPadding,
                           int orientation,
                           boolean isActive,
                           int changed,
                           int which) {
        this.$i = which;
        this.$channel = announcement;
        this.$items = items;
        this.$belowTopPadding = belowTopPadding;
        this.$orientation = orientation;
        this.$isActive = isActive;
        this.$$changed = changed;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$i) {
            case 0:
                // The second argument is unboxed only to check its type; its value is not used,
                // and a null or non-Integer argument throws.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = ComposerKt.updateChangedFlags(this.$$changed | 1);
                BackupScreenKt.showProgramDetails(this.$channel, this.$items,
                        this.$belowTopPadding, this.$orientation, this.$isActive, composer, flags);
                return Unit.INSTANCE;
            default:
                Composer defaultComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int defaultFlags = ComposerKt.updateChangedFlags(this.$$changed | 1);
                BackupScreenKt.showProgramDetails(this.$channel, this.$items,
                        this.$belowTopPadding, this.$orientation, this.$isActive, defaultComposer, defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
