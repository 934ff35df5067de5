/*
 * Replays one of three row-drawing calls with a new composer: $r picks the target, and $items is
 * cast to the type that target takes. Each branch passes the captured isActive and onLoadData
 * booleans and the captured changed flags with 1 ORed in, then returns Unit.
 */
package announcement.actions;

import app.announcement.ResolvedBroadcastChannel;
import app.catchup.CuCategory;
import app.channels.BackupScreenKt;
import app.channels2.CategoryUi;
import app.channels2.ChannelDetailsScreens;
import app.core.Unit;
import app.functions.Function2;
import app.runtime.Composer;
import app.runtime.ComposerKt;
import app.ui.badge.CommonUiKt;

public final class FlaggedDispatcher implements Function2 {
    /**
     * 0 draws an account row, 1 a CommonUiKt channel item, any other value a ChannelDetailsScreens
     * channel item.
     */
    public final int $r;
    /**
     * Its runtime type must match $r: ResolvedBroadcastChannel for 0, CuCategory for 1, CategoryUi
     * otherwise, or the cast in invoke throws ClassCastException.
     */
    public final Object $items;
    public final boolean $isActive;
    public final boolean $onLoadData;
    public final int $$changed;

    public FlaggedDispatcher(Object items, boolean isActive, boolean onLoadData, int changed, int which) {
        this.$r = which;
        this.$items = items;
        this.$isActive = isActive;
        this.$onLoadData = onLoadData;
        this.$$changed = changed;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int which = this.$r;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (which) {
            case 0:
                // Like intValue in the other branches, this only fails on a null argument; the
                // value itself is unused.
                changed.getClass();
                int accountFlags = ComposerKt.updateChangedFlags(this.$$changed | 1);
                boolean isActive = this.$isActive;
                boolean onLoadData = this.$onLoadData;
                BackupScreenKt.AccountRow((ResolvedBroadcastChannel) $items,
                        isActive, onLoadData, composer, accountFlags);
                return Unit.INSTANCE;
            case 1:
                changed.intValue();
                int categoryFlags = ComposerKt.updateChangedFlags(this.$$changed | 1);
                CommonUiKt.ChannelItem((CuCategory) $items, $isActive,
                        $onLoadData, composer, categoryFlags);
                return Unit.INSTANCE;
            default:
                changed.intValue();
                int channelFlags = ComposerKt.updateChangedFlags(this.$$changed | 1);
                ChannelDetailsScreens.ChannelItem((CategoryUi) $items, $isActive,
                        $onLoadData, composer, channelFlags);
                return Unit.INSTANCE;
        }
    }
}
