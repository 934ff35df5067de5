/*
 * Composable text that picks one of two string resources according to an enabled flag. Kind 0
 * passes the string to b_2.N. Kind 1 shows it with the theme text color and emphasis weight, and
 * any other kind shows it in the palette's highlight color. Each branch skips when Compose reports
 * unchanged inputs and the composer allows skipping.
 */
package app.ui2;

import fonts.FontWeights;
import functions.ContentFunction;
import material.TextComposables;
import palette.Palette;
import res.StringResources;
import runtime.Composer;
import theme.ThemeColors;
import util.Unit;

public final class ResourceContent implements ContentFunction {
    /**
     * Argument order here is enabled first, then kind.
     */
    public ResourceContent(boolean enabled, int kind) {
        this.kind = kind;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object receiver, Object p2, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p2;
                // skip when the inputs are unchanged and the composer allows skipping
                if ((((Number) changed).intValue() & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    android.support.v4.media.session.b_2.N(StringResources.stringResource(this.enabled ? 2131690323 : 2131690245, composer), null, null,
                            null, null, composer, 48, 28);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p2;
                // Flags 16 give 16 & 0x11 = 16, which allows a skip; flags 17 give 17 and the text
                // is drawn.
                if ((((Number) changed).intValue() & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Which of the two resources is read depends only on enabled, which is final,
                    // so a different text needs a new instance.
                    TextComposables.text(StringResources.stringResource(this.enabled ? 2131690467 : 2131690475, composer), null, ThemeColors.textColor(), 0L, null, FontWeights.EMPHASIS, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p2;
                if ((((Number) changed).intValue() & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Unlike kind 1, this branch sets no font weight and uses the fixed highlight
                    // color instead of the theme color.
                    TextComposables.text(StringResources.stringResource(this.enabled ? 2131690273 : 2131690482, composer), null, Palette.HIGHLIGHT, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
                }
                return Unit.INSTANCE;
            }
        }
    }

    public final int kind;
    public final boolean enabled;
}
