/*
 * Composable content that draws a titled block through b_2.g0. The title comes from one of two
 * string resources, picked by showSearch. The body is a composable lambda wrapping onDismiss in
 * ListDialogs(1, ...).
 */
package app.ui2;

import android.support.v4.media.session.b_2;
import composable.ComposableLambdas;
import functions.Function1;
import functions.Function3;
import layout.CatchupPagerScope;
import resources.StringResources;
import runtime.Composer;
import util.Unit;

public final class DialogContent implements Function3 {
    public final boolean showSearch;
    public final Function1 onDismiss;

    public DialogContent(Function1 function1, boolean bl) {
        this.showSearch = bl;
        this.onDismiss = function1;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        CatchupPagerScope catchupPagerScope = (CatchupPagerScope) object;
        Composer composer = (Composer) object2;
        // When the mask test passes and the composer is skipping, the previous output is kept and
        // none of the work below runs.
        if ((((Number) object3).intValue() & 0x11) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The body lambda is created through composableLambda with a fixed key, so the
            // composer can match it from one composition to the next.
            b_2.g0(StringResources.stringResource(this.showSearch ? 2131691167 : 2131691179, composer), null,
                    ComposableLambdas.composableLambda(-1770602122, composer, new ListDialogs(1, this.onDismiss)), composer, 384, 2);
        }
        return Unit.INSTANCE;
    }
}
