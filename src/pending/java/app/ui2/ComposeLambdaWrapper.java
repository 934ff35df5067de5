/*
 * Two-argument callback that re-runs one of two composables with values captured when it was
 * built. The constructor chosen fixes the variant. Variant 0 calls b_2.E with a title, two
 * booleans and two callbacks. Variant 1 calls HideScreenKt.EmptyStateCard with an ActionBlock held
 * in the shared content field. In both, the first argument is used as the Composer, and the stored
 * flags get bit 0 set before updateChangedFlags.
 */
package app.ui2;

import app.compose.Composer;
import app.compose.ComposerKt;
import app.state2.ActionBlock;
import app.ui.hide.HideScreenKt;
import util.Unit;

public final class ComposeLambdaWrapper implements app.functions.Function2 {
    public final int variant;
    public final String title;
    public final boolean enabled;
    public final boolean visible;
    public final app.functions.Function0 onClick;
    /**
     * Holds a Function0 in variant 0 and an ActionBlock in variant 1; invoke casts it according to
     * the variant.
     */
    public final Object content;
    public final int flags;

    public ComposeLambdaWrapper(String str, boolean z, boolean z2, app.functions.Function0 function0, app.functions.Function0 function02, int i) {
        this.variant = 0;
        this.title = str;
        this.enabled = z;
        this.visible = z2;
        this.onClick = function0;
        this.content = function02;
        this.flags = i;
    }

    public ComposeLambdaWrapper(boolean z, ActionBlock actionBlock, String str, boolean z2, app.functions.Function0 function0, int i) {
        this.variant = 1;
        this.enabled = z;
        this.content = actionBlock;
        this.title = str;
        this.visible = z2;
        this.onClick = function0;
        this.flags = i;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object collection, Object objBefore) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) collection;
                ((Integer) objBefore).getClass();
                int updatedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
                String str = this.title;
                app.functions.Function0 function0 = this.onClick;
                app.functions.Function0 function02 = (app.functions.Function0) this.content;
                android.support.v4.media.session.b_2.E(str, this.enabled, this.visible, function0, function02, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) collection;
                ((Integer) objBefore).intValue();
                int updatedFlags2 = ComposerKt.updateChangedFlags(this.flags | 1);
                HideScreenKt.EmptyStateCard(this.enabled, (ActionBlock) this.content, this.title, this.visible, this.onClick, composer2, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
