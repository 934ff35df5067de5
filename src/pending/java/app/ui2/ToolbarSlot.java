/*
 * Acts as a restartable composable lambda for the catchup screen. It holds the cancel and watch
 * callbacks, a CatchupViewModel3 and a changed-flag value, and redraws one of two screens with
 * them. Mode 0 calls PlayerScreensKt.CatchupPlayerScreen, and any other mode calls
 * CursorUtil.catchupContent.
 */
package app.ui2;

import app.catchup.CatchupViewModel3;
import app.ui.layout.CursorUtil;
import functions.Function0;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerKt;
import util.Unit;

public final class ToolbarSlot implements Function2 {

    public final int mode;

    public final Function0 $onCancel;

    public final Function0 $onWatch;

    public final CatchupViewModel3 onPrimaryConfirm;

    public final int onSelectAll;

    public ToolbarSlot(Function0 onCancel, Function0 onWatch, CatchupViewModel3 viewModel, int changed, int mode) {
        this.mode = mode;
        this.$onCancel = onCancel;
        this.$onWatch = onWatch;
        this.onPrimaryConfirm = viewModel;
        this.onSelectAll = changed;
    }

    @Override
    public final Object invoke(Object c, Object composable) {
        int mode = this.mode;
        Composer composer = (Composer) c;
        switch (mode) {
            case 0:
                {
                    // onSelectAll is OR-ed with 1 before updateChangedFlags, so a stored 0 becomes
                    // 1. The second invoke argument is not read.
                    int changed = ComposerKt.updateChangedFlags(this.onSelectAll | 1);
                    Function0 onWatch = this.$onWatch;
                    CatchupViewModel3 viewModel = this.onPrimaryConfirm;
                    PlayerScreensKt.CatchupPlayerScreen(this.$onCancel, onWatch, viewModel, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The same flag word and the same three captured values are passed here; only
                    // the target function differs.
                    int changed = ComposerKt.updateChangedFlags(this.onSelectAll | 1);
                    Function0 onWatch = this.$onWatch;
                    CatchupViewModel3 viewModel = this.onPrimaryConfirm;
                    CursorUtil.catchupContent(this.$onCancel, onWatch, viewModel, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }

}
