/*
 * Recompose callback that re-renders the server list for the captured ServerViewModel, passing the
 * stored flags with bit 0 set; both kind values do the same thing.
 */
package app.ui.compose;

import functions.Function2;

import runtime.Composer;
import runtime.ComposerKt;

import util.Unit;

public final class UpdateStateLambda implements Function2 {
    public final int kind;
    public final ServerViewModel viewModel;
    public final int flags;

    public UpdateStateLambda(ServerViewModel viewModel, int flags, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (kind) {
            case 0: {
                int changed = ComposerKt.changedFlags(this.flags | 1);
                // Only the first argument is used, cast to Composer. Unlike the other callbacks,
                // the second argument is neither cast nor unboxed, so any value is accepted.
                ServerStatusComposables.renderServerList(this.viewModel, (Composer) o1, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = ComposerKt.changedFlags(this.flags | 1);
                ServerStatusComposables.renderServerList(this.viewModel, (Composer) o1, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
