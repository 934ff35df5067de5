/*
 * Re-invokes one of two composables with arguments captured at construction, so the same call can
 * be repeated with a given Composer. Kinds 0 and 1 call ChangeDialog and any other kind calls
 * CollapsibleSectionCard, each with the same callbacks and view model.
 */
package app.ui2;

import app.multi.DividerKt;
import app.player.ui3.UiComponentsKt;
import app.player.ui3.VodDetailViewModel;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerKt;
import util.Unit;

public final class ChangeDialogContent implements Function2 {
    public final int kind;
    public final Function0 onDismiss;
    public final Function1 onChange;
    public final Function1 onConfirm;
    public final VodDetailViewModel navigator;
    /**
     * These are the changed flags from the original call. Bit 0 is set before they are passed on,
     * so 6 becomes 7 before updateChangedFlags runs.
     */
    public final int changedBits;

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Only the first argument, the Composer, is used; the second is ignored.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) o;
                int flags = ComposerKt.updateChangedFlags(changedBits | 0x1);
                DividerKt.ChangeDialog(this.onDismiss, this.onChange, this.onConfirm, this.navigator, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) o;
                int flags = ComposerKt.updateChangedFlags(changedBits | 0x1);
                DividerKt.ChangeDialog(this.onDismiss, this.onChange, this.onConfirm, this.navigator, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o;
                int flags = ComposerKt.updateChangedFlags(changedBits | 0x1);
                UiComponentsKt.CollapsibleSectionCard(this.onDismiss, this.onChange, this.onConfirm, this.navigator, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The constructor takes changedBits before kind, so n holds the flags and n2 selects the
     * branch.
     */
    public ChangeDialogContent(final Function0 onDismiss, final Function1 onChange, final Function1 onConfirm, final VodDetailViewModel vodDetailViewModel, final int n, final int n2) {
        this.kind = n2;
        this.onDismiss = onDismiss;
        this.onChange = onChange;
        this.onConfirm = onConfirm;
        this.navigator = vodDetailViewModel;
        this.changedBits = n;
    }
}
