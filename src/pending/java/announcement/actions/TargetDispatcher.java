/*
 * Replays a menu or content-state draw call with a new composer. $r picks the call: 0 and 1 both
 * call BackupScreenKt.drawActionMenu with the same arguments, and any other value calls
 * PlayerScreenComponents.showContentState. Several fields hold a different type depending on $r
 * and are cast in invoke, so the constructor's arguments must match the branch that will run, or
 * the cast throws ClassCastException. Each branch ORs 1 into the captured changed flags and
 * returns Unit.
 */
package announcement.actions;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import app.announcement.Announcement;
import app.categories.CategorySelectionState;
import app.channels.BackupScreenKt;
import app.channels2.PlayerScreenComponents;
import app.core.Unit;
import app.functions.Function0;
import app.functions.Function1;
import app.functions.Function2;
import app.runtime.Composer;
import app.runtime.ComposerKt;
import app.state2.ActionBlock;

public final class TargetDispatcher implements Function2 {
    /**
     * An Announcement for the menu branches, a CategorySelectionState for the default branch.
     */
    public final Object $items;
    /**
     * Cast to List for the menu branches and to Set for the default branch.
     */
    public final Collection $isActive;
    public final boolean $onLoadData;
    public final Function1 $saveCategory;
    public final Function1 $setCategories;
    /**
     * A Function0 for the menu branches, a String for the default branch.
     */
    public final Object $playbackError;
    /**
     * A Function0 for the menu branches, an ActionBlock for the default branch.
     */
    public final Object $this_runCatching;
    public final Function1 $event;
    public final int $r;
    public final int $$changed;

    public TargetDispatcher(Object items, Collection collection, boolean onLoadData,
                            Function1 saveCategory,
                            Function1 setCategories,
                            Function1 event,
                            Object playbackError,
                            Object runCatching,
                            int changed,
                            int which) {
        this.$r = which;
        this.$items = items;
        this.$isActive = collection;
        this.$onLoadData = onLoadData;
        this.$saveCategory = saveCategory;
        this.$setCategories = setCategories;
        // $event is stored from the sixth constructor argument and passed after the two category
        // callbacks in every branch.
        this.$event = event;
        this.$playbackError = playbackError;
        this.$this_runCatching = runCatching;
        this.$$changed = changed;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$r) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int menuFlags = ComposerKt.updateChangedFlags(this.$$changed | 1);
                BackupScreenKt.drawActionMenu((Announcement) this.$items, (List) this.$isActive, this.$onLoadData,
                        this.$saveCategory, this.$setCategories, this.$event, (Function0) this.$playbackError,
                        (Function0) this.$this_runCatching, composer, menuFlags);
                return Unit.INSTANCE;
            case 1:
                Composer secondComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int secondFlags = ComposerKt.updateChangedFlags(this.$$changed | 1);
                BackupScreenKt.drawActionMenu((Announcement) this.$items, (List) this.$isActive, this.$onLoadData,
                        this.$saveCategory, this.$setCategories, this.$event, (Function0) this.$playbackError,
                        (Function0) this.$this_runCatching, secondComposer, secondFlags);
                return Unit.INSTANCE;
            default:
                Composer contentComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The boxed second argument above is only cast and null-checked, and 1 is ORed
                // into the captured flags here as in the menu branches.
                int contentFlags = ComposerKt.updateChangedFlags(this.$$changed | 1);
                String str = (String) this.$playbackError;
                ActionBlock action = (ActionBlock) this.$this_runCatching;
                PlayerScreenComponents.showContentState((CategorySelectionState) this.$items, (Set) this.$isActive,
                        this.$onLoadData, this.$saveCategory, this.$setCategories, this.$event, str, action,
                        contentComposer, contentFlags);
                return Unit.INSTANCE;
        }
    }
}
