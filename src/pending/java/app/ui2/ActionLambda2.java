/*
 * Recomposition callback that calls one composable with the held action and RecordingViewModel.
 * Kind 0 calls renderStorageInfo, and any other kind calls observeViewModelContent. The Integer
 * argument is read but not used. The saved changed flags are passed on through updateChangedFlags
 * with their lowest bit set.
 */
package app.ui2;

import app.channels.UiUtils;
import app.channels.ui.RecordingViewModel;
import app.ui.compose3.AppComposables;
import functions.Function0;
import functions.Function2;
import runtime.Composer;
import runtime.RecomposeScopeImpl;
import util.Unit;

public final class ActionLambda2 implements Function2 {
    public final int kind;
    public final Function0 action;
    public final RecordingViewModel state;
    /**
     * Flags taken once at construction and reused unchanged on every invocation.
     */
    public final int changed;

    public ActionLambda2(Function0 function0, RecordingViewModel recordingViewModel, int changed, int kind) {
        this.kind = kind;
        this.action = function0;
        this.state = recordingViewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                AppComposables.renderStorageInfo(this.action, this.state, composer, RecomposeScopeImpl.updateChangedFlags(1 | this.changed));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                UiUtils.observeViewModelContent(this.action, this.state, composer2, RecomposeScopeImpl.updateChangedFlags(1 | this.changed));
                return Unit.INSTANCE;
        }
    }
}
