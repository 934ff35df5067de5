/*
 * Provides two shared Compose content functions, PRIMARY and SECONDARY, that draw nothing: each
 * call only lets the composer skip its group when nothing changed, then returns Unit.
 */
package app.download.ui;

import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

public final class ContentLambda implements Function4 {
    public static final ContentLambda PRIMARY = new ContentLambda(0);
    public static final ContentLambda SECONDARY = new ContentLambda(1);
    /**
     * Picks the branch in invoke: 0 is PRIMARY, and any other value takes the default branch.
     */
    public final int kind;

    public ContentLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object item, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Skips only when bit 0x80 is set and bit 0x01 is clear; e.g. changed 0x80 masks
                // to 128 and may skip, while 0x81 stays 0x81 and never skips.
                if ((changed & 0x81) == 128 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Number) changedArg).intValue();
                if ((changed2 & 0x81) == 128 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
