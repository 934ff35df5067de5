/*
 * Recomposition callback that calls one composable with the held action and PlayerViewModel. Kind
 * 0 draws a divider through drawDivider, and any other kind calls BackupScreenKt.showMainScreen.
 * The Integer argument is read and ignored. The stored changed flags are passed through
 * updateChangedFlags with their lowest bit set.
 */
package app.ui2;

import app.channels.BackupScreenKt;
import app.data.filter.PlayerViewModel;
import app.multi.DividerKt;
import functions.Function0;
import functions.Function2;
import runtime.Composer;
import runtime.RecomposeScopeImpl;
import util.Unit;

public final class FlagLambda implements Function2 {
    public final int kind;
    public final Function0 action;
    public final PlayerViewModel state;
    /**
     * Taken once at construction and reused unchanged on every call.
     */
    public final int changed;

    public FlagLambda(Function0 function0, PlayerViewModel playerViewModel, int changed, int kind) {
        this.kind = kind;
        this.action = function0;
        this.state = playerViewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                DividerKt.drawDivider(this.action, this.state, composer, RecomposeScopeImpl.updateChangedFlags(1 | this.changed));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                BackupScreenKt.showMainScreen(this.action, this.state, composer2, RecomposeScopeImpl.updateChangedFlags(1 | this.changed));
                return Unit.INSTANCE;
        }
    }
}
