/*
 * Composable bodies for buttons, dialogs and pager headers, picked by the variant that each shared
 * instance carries. Every call gets a receiver scope, a composer and a change mask. It emits
 * unless masking with 17 leaves exactly 16 and the composer is skipping. Most variants draw one
 * string resource as text; variants 2 and 3 draw a title-and-subtitle header, and variant 4 draws
 * a spacer. The default branch covers variant 10 and any number outside 0 to 9.
 */
package app.hide.ui;

import androidx.compose.foundation.layout.c_2;
import com.telvivik.player.R;
import foundation.RowScope;
import foundation.SpacerHelpers;
import functions.ContentFunction;
import app.playback.Text;
import modifier.ModifierCompanion;
import pager.CatchupPagerScope;
import palette.ColorProvider;
import resources.StringResources;
import runtime.Composer;
import text.TextStyle;
import theme.AppColors;
import util.Unit;

public final class TextComposables implements ContentFunction {

    /**
     * One shared instance per variant; the numbers 0 to 10 map to the switch cases below.
     */
    public static final TextComposables variant0 = new TextComposables(0);
    public static final TextComposables variant1 = new TextComposables(1);
    public static final TextComposables variant2 = new TextComposables(2);
    public static final TextComposables variant3 = new TextComposables(3);
    public static final TextComposables variant4 = new TextComposables(4);
    public static final TextComposables variant5 = new TextComposables(5);
    public static final TextComposables variant6 = new TextComposables(6);
    public static final TextComposables variant7 = new TextComposables(7);
    public static final TextComposables variant8 = new TextComposables(8);
    public static final TextComposables variant9 = new TextComposables(9);
    public static final TextComposables variant10 = new TextComposables(10);
    /**
     * Read once per invoke to pick the branch; the type of the receiver argument depends on it.
     */
    public final int variant;

    public TextComposables(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                // The receiver is cast but not otherwise used; only the composer and the mask
                // decide what happens.
                RowScope $this$TextButton = (RowScope) obj;
                Composer $composer = (Composer) obj2;
                int $changed = ((Number) obj3).intValue();
                // Example: a mask of 16 or 18 with a skipping composer skips, while 17 or 0 always
                // emits, since only a result of exactly 16 passes.
                if (($changed & 17) != 16 || !$composer.getSkipping()) {
                    // The style comes from TextStyle.copy with the theme text colour and the
                    // provider colour, where other branches pass a plain colour or nothing.
                    Text.Text(StringResources.stringResource(R.string.hidden_clear_all, $composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle.copy(AppColors.textColor, ColorProvider.color(), 0L, null, null, 0L, 0, 0L, null, null, 16777214), $composer, 0, 0, 65534);
                } else {
                    $composer.skipToGroupEnd();
                }
                break;
            case 1:
                // Each branch casts the first argument to the scope its caller supplies: a row
                // scope for buttons and dialogs, a pager scope for headers.
                RowScope $this$DialogButton = (RowScope) obj;
                Composer $composer2 = (Composer) obj2;
                int $changed2 = ((Number) obj3).intValue();
                if (($changed2 & 17) != 16 || !$composer2.getSkipping()) {
                    // The close label uses the theme text colour, passed in the same argument
                    // position as the tinted banner texts.
                    Text.Text(StringResources.stringResource(R.string.generic_close, $composer2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppColors.textColor, $composer2, 0, 1572864, 65534);
                } else {
                    $composer2.skipToGroupEnd();
                }
                break;
            case 2:
                CatchupPagerScope item = (CatchupPagerScope) obj;
                Composer $composer3 = (Composer) obj2;
                int $changed3 = ((Number) obj3).intValue();
                if (($changed3 & 17) != 16 || !$composer3.getSkipping()) {
                    // The header title and subtitle are two separate string resources, resolved in
                    // the same composition.
                    ChannelCardsKt.showLabeledHeader(StringResources.stringResource(R.string.blocked_kind_provider_player_api, $composer3), StringResources.stringResource(R.string.blocked_kind_provider_player_api_subtitle, $composer3), $composer3, 0);
                } else {
                    $composer3.skipToGroupEnd();
                }
                break;
            case 3:
                CatchupPagerScope item2 = (CatchupPagerScope) obj;
                Composer $composer4 = (Composer) obj2;
                int $changed4 = ((Number) obj3).intValue();
                if (($changed4 & 17) != 16 || !$composer4.getSkipping()) {
                    // Same layout as variant 2, with the title and subtitle of a second provider
                    // kind.
                    ChannelCardsKt.showLabeledHeader(StringResources.stringResource(R.string.blocked_kind_trakt_api, $composer4), StringResources.stringResource(R.string.blocked_kind_trakt_api_subtitle, $composer4), $composer4, 0);
                } else {
                    $composer4.skipToGroupEnd();
                }
                break;
            case 4:
                CatchupPagerScope item3 = (CatchupPagerScope) obj;
                Composer $composer5 = (Composer) obj2;
                int $changed5 = ((Number) obj3).intValue();
                if (($changed5 & 17) != 16 || !$composer5.getSkipping()) {
                    // A spacer with a modifier built from the companion and the value 2; no text
                    // is emitted.
                    SpacerHelpers.Spacer($composer5, c_2.f(ModifierCompanion.INSTANCE, 2));
                } else {
                    $composer5.skipToGroupEnd();
                }
                break;
            case 5:
                RowScope $this$CreateListDialog = (RowScope) obj;
                Composer $composer6 = (Composer) obj2;
                int $changed6 = ((Number) obj3).intValue();
                if (($changed6 & 17) != 16 || !$composer6.getSkipping()) {
                    // The message text passes null for the style; variants 6, 8 and the default
                    // draw the same string the same way.
                    Text.Text(StringResources.stringResource(R.string.generic_err_empty, $composer6), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer6, 0, 0, 131070);
                } else {
                    $composer6.skipToGroupEnd();
                }
                break;
            case 6:
                RowScope $this$CreateListDialog2 = (RowScope) obj;
                Composer $composer7 = (Composer) obj2;
                int $changed7 = ((Number) obj3).intValue();
                if (($changed7 & 17) != 16 || !$composer7.getSkipping()) {
                    Text.Text(StringResources.stringResource(R.string.generic_err_empty, $composer7), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer7, 0, 0, 131070);
                } else {
                    $composer7.skipToGroupEnd();
                }
                break;
            case 7:
                RowScope $this$PinLabelPinCode = (RowScope) obj;
                Composer $composer8 = (Composer) obj2;
                int $changed8 = ((Number) obj3).intValue();
                // PIN label text; variant 9 draws the same string with the same arguments.
                if (($changed8 & 17) != 16 || !$composer8.getSkipping()) {
                    Text.Text(StringResources.stringResource(R.string.hidden_pin_label, $composer8), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer8, 0, 0, 131070);
                } else {
                    $composer8.skipToGroupEnd();
                }
                break;
            case 8:
                RowScope $this$PinLabelConfirm = (RowScope) obj;
                Composer $composer9 = (Composer) obj2;
                int $changed9 = ((Number) obj3).intValue();
                if (($changed9 & 17) != 16 || !$composer9.getSkipping()) {
                    Text.Text(StringResources.stringResource(R.string.generic_err_empty, $composer9), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer9, 0, 0, 131070);
                } else {
                    $composer9.skipToGroupEnd();
                }
                break;
            case 9:
                RowScope $this$CreatePinDialog = (RowScope) obj;
                Composer $composer10 = (Composer) obj2;
                int $changed10 = ((Number) obj3).intValue();
                if (($changed10 & 17) != 16 || !$composer10.getSkipping()) {
                    Text.Text(StringResources.stringResource(R.string.hidden_pin_label, $composer10), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer10, 0, 0, 131070);
                } else {
                    $composer10.skipToGroupEnd();
                }
                break;
            default:
                RowScope $this$CreatePinDialog2 = (RowScope) obj;
                Composer $composer11 = (Composer) obj2;
                int $changed11 = ((Number) obj3).intValue();
                // Reached by variant 10 and any number outside 0 to 9.
                if (($changed11 & 17) != 16 || !$composer11.getSkipping()) {
                    Text.Text(StringResources.stringResource(R.string.generic_err_empty, $composer11), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer11, 0, 0, 131070);
                } else {
                    $composer11.skipToGroupEnd();
                }
                break;
        }
        // Every branch, skipped or not, ends here and returns Unit.
        return Unit.INSTANCE;
    }
}
