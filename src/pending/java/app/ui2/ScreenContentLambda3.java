/*
 * Composable slot lambda that draws one part of a MobileTab. Kind 0 renders the tab's icon; any
 * other kind renders its label text.
 */
package app.ui2;

import app.playback.Icon;
import app.playback.Text;
import j4.Function2;
import l4.StringResources;
import O.Composer;
import util.Unit;

public final class ScreenContentLambda3 implements Function2 {
    public final int kind;
    public final MobileTab data;

    public ScreenContentLambda3(MobileTab mobileTab, int kind) {
        this.kind = kind;
        this.data = mobileTab;
    }

    @Override // j4.Function2
    public final Object invoke(Object composerArg, Object changed) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                // When the changed flags show no change and the composer is skipping, the earlier
                // output is kept and nothing is rendered again.
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Icon.render(this.data.icon, null, null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The tab's label field is a string resource id, resolved through
                    // StringResources before Text.render receives the string.
                    Text.render(StringResources.stringResource(this.data.label, composer2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer2, 0, 3072, 122878);
                }
                return Unit.INSTANCE;
        }
    }
}
