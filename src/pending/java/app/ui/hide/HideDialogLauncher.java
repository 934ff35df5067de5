/*
 * Holds the arguments for one HideItemRow call and replays them when invoked with a composer,
 * returning Unit. Three flag words are kept: the first gets bit 0 set before updateChangedFlags,
 * the second goes through updateChangedFlags unchanged, and the third is passed as is.
 */
package app.ui.hide;

import app.state2.ActionBlock;
import com.telvivik.player.data.hide.CategorySummary;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerKt;
import util.Unit;

public final class HideDialogLauncher implements Function2 {

    public final CategorySummary dao;

    public final ActionBlock ruleA;

    public final ActionBlock ruleB;

    public final String label;

    public final Function0 onStart;

    public final Function0 onEnd;

    /**
     * Nullable boxed integer handed on unchanged, so a null reaches HideItemRow as null.
     */
    public final Integer limit;

    public final boolean enabled;

    public final boolean visible;

    public final Function1 onClick;

    public final Function0 onDone;

    public final int flags1;

    public final int flags2;

    public final int flags3;

    public HideDialogLauncher(CategorySummary dao, ActionBlock ruleA, ActionBlock ruleB,
                              String label, Function0 onStart, Function0 onEnd, Integer limit,
                              boolean enabled, boolean visible, Function1 onClick, Function0 onDone,
                              int flags1, int flags2, int flags3) {
        this.dao = dao;
        this.ruleA = ruleA;
        this.ruleB = ruleB;
        this.label = label;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.limit = limit;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.onDone = onDone;
        this.flags1 = flags1;
        this.flags2 = flags2;
        this.flags3 = flags3;
    }

    /**
     * The incoming changed value is used only to check that it is an Integer: another type throws
     * ClassCastException and a null throws NullPointerException.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        int changed0 = ComposerKt.updateChangedFlags(flags1 | 1);
        int changed1 = ComposerKt.updateChangedFlags(flags2);

        Function0 onDone = this.onDone;
        int flag = flags3;

        // Arguments are passed in the same order the constructor took them.
        HideScreenKt.HideItemRow(dao, ruleA, ruleB, label, onStart, onEnd, limit,
                enabled, visible, onClick, onDone, (Composer) composer, (changed0), (changed1),
                (flag));
        return Unit.INSTANCE;
    }
}
