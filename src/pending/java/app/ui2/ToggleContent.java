/*
 * Restart lambda that re-invokes one of two composables with a boolean and a ComposableLambda.
 * kind 0 calls PlayerScreensKt.FadeContainer; any other kind calls
 * ComposableWidgets.SelectableRow. The changed flags captured at construction are reused on every
 * restart.
 */
package app.ui2;

import app.profile.ui.ComposableWidgets;
import composable.ComposableLambda;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerKt;
import util.Unit;

public final class ToggleContent implements Function2 {
    public final int kind;
    public final boolean active;
    public final ComposableLambda navigator;
    public final int changed;

    public ToggleContent(boolean bl, ComposableLambda composableLambda, int n, int n2) {
        // The constructor takes the flags before kind, so its last argument picks the branch.
        this.kind = n2;
        this.active = bl;
        this.navigator = composableLambda;
        this.changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.kind;
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        switch (n) {
            case 0: {
                // ORing 1 sets the lowest bit before updateChangedFlags, e.g. 0 becomes 1. The
                // Integer argument is unboxed but not otherwise used.
                int flags = ComposerKt.updateChangedFlags(this.changed | 1);
                ComposableLambda composableLambda = this.navigator;
                PlayerScreensKt.FadeContainer(this.active, composableLambda, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = ComposerKt.updateChangedFlags(this.changed | 1);
                ComposableLambda composableLambda = this.navigator;
                // The default branch passes the same flag and lambda to SelectableRow that kind 0
                // passes to FadeContainer.
                ComposableWidgets.SelectableRow(this.active, composableLambda, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
