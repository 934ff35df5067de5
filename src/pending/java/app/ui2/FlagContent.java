/*
 * Restart lambda that re-invokes SearchBarKt.SearchBar with the stored enabled flag, onChange
 * callback, UpdateViewModel and changed flags. All three kind branches make the same call with the
 * same arguments, so kind does not change the outcome.
 */
package app.ui2;

import app.player.UpdateViewModel;
import functions.Function1;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerKt;
import search.SearchBarKt;
import util.Unit;

public final class FlagContent implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final Function1 onChange;
    public final UpdateViewModel viewModel;
    public final int changed;

    public FlagContent(boolean bl, Function1 function1, UpdateViewModel updateViewModel, int n, int n2) {
        // The constructor takes the flags before kind, so its last argument picks the branch.
        this.kind = n2;
        this.enabled = bl;
        this.onChange = function1;
        this.viewModel = updateViewModel;
        // Holds the flags from the original call; every restart reuses them.
        this.changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.kind;
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        switch (n) {
            case 0: {
                // ORing 1 sets the lowest bit of the stored flags before updateChangedFlags, e.g.
                // 0 becomes 1. The Integer argument is only unboxed; its value is ignored.
                int flags = ComposerKt.updateChangedFlags(this.changed | 1);
                UpdateViewModel updateViewModel = this.viewModel;
                SearchBarKt.SearchBar(this.enabled, this.onChange, updateViewModel, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = ComposerKt.updateChangedFlags(this.changed | 1);
                UpdateViewModel updateViewModel = this.viewModel;
                SearchBarKt.SearchBar(this.enabled, this.onChange, updateViewModel, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = ComposerKt.updateChangedFlags(this.changed | 1);
                Function1 function1 = this.onChange;
                UpdateViewModel updateViewModel = this.viewModel;
                SearchBarKt.SearchBar(this.enabled, function1, updateViewModel, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
