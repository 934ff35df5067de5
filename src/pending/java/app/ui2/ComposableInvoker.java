/*
 * Restart entry for two composables that takes a composer and re-invokes one of them with the
 * captured arguments. Kind 0 calls divider and any other kind calls seriesDetail; both get the
 * same four captured values plus the composer and updated change flags. The second argument is
 * ignored.
 */
package app.ui2;

import app.multi.DividerKt;
import app.series.DetailComposablesKt;
import app.series.SeriesViewModel;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import runtime.ComposerImpl;
import runtime.RecomposeScopeImplKt;
import util.Unit;

public final class ComposableInvoker implements Function2 {
    public final int flags;
    public final Function0 content;
    public final Function1 header;
    public final SeriesViewModel footer;
    public final Function1 modifier;
    public final int kind;

    public ComposableInvoker(Function0 content, Function1 header, Function1 modifier, SeriesViewModel footer, int flags, int kind) {
        this.kind = kind;
        this.content = content;
        this.header = header;
        this.modifier = modifier;
        this.footer = footer;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object obj, Object _i) {
        ComposerImpl composer = (ComposerImpl) obj;
        switch (kind) {
            case 0:
                // Bit 0 is ORed into the captured flags before updateChangedFlags derives the
                // flags passed on, so the call below gets those derived flags and not the raw
                // ones.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function1 modifierLambda = this.modifier;
                SeriesViewModel viewModel = this.footer;
                // Arguments are passed in the order content, header, modifier, footer, matching
                // the constructor's order.
                DividerKt.divider(this.content, this.header, modifierLambda, viewModel, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function1 modifierLambda2 = this.modifier;
                SeriesViewModel viewModel2 = this.footer;
                // Same argument order and flag handling as kind 0; only the target composable
                // differs.
                DetailComposablesKt.seriesDetail(this.content, this.header, modifierLambda2, viewModel2, composer, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
