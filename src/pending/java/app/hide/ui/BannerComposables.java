/*
 * Small composable bodies, picked by the variant number that each shared instance carries. Every
 * call receives a composer and a change mask. When the low two bits of the mask equal 2 and the
 * composer is skipping, the body skips to the group end; otherwise it emits its content. Variants
 * 0 and 1 draw tinted text from string resources, variant 2 and the default branch draw icons, and
 * variants 3 and 4 emit nothing on either path.
 */
package app.hide.ui;

import androidx.compose.foundation.layout.c_2;
import com.telvivik.player.R;
import functions.Function2;
import icons.IconFactory;
import app.playback.Icon;
import app.playback.Text;
import modifier.ModifierCompanion;
import palette.ColorProvider;
import resources.StringResources;
import runtime.Composer;
import theme.AppColors;
import util.Unit;

public final class BannerComposables implements Function2 {

    /**
     * One shared instance per variant, so callers reuse these rather than allocate; the variant
     * field never changes after construction.
     */
    public static final BannerComposables variant0 = new BannerComposables(0);
    public static final BannerComposables variant1 = new BannerComposables(1);
    public static final BannerComposables variant2 = new BannerComposables(2);
    public static final BannerComposables variant3 = new BannerComposables(3);
    public static final BannerComposables variant4 = new BannerComposables(4);
    public static final BannerComposables variant5 = new BannerComposables(5);
    /**
     * Picks the branch in invoke; 5 and any number outside 0 to 4 fall to the default icon branch.
     */
    public final int variant;

    public BannerComposables(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer $composer = (Composer) obj;
                int $changed = ((Number) obj2).intValue();
                // Example: a mask of 6 has low bits 2, so a skipping composer skips; a mask of 1
                // has low bits 1, so the text is emitted even while skipping.
                if (($changed & 3) != 2 || !$composer.getSkipping()) {
                    Text.Text(StringResources.stringResource(R.string.hidden_entry_pinned, $composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppColors.tintColor, $composer, 0, 1572864, 65534);
                } else {
                    $composer.skipToGroupEnd();
                }
                break;
            case 1:
                Composer $composer2 = (Composer) obj;
                int $changed2 = ((Number) obj2).intValue();
                if (($changed2 & 3) != 2 || !$composer2.getSkipping()) {
                    Text.Text(StringResources.stringResource(R.string.generic_and_more, $composer2), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppColors.tintColor, $composer2, 0, 1572864, 65534);
                } else {
                    $composer2.skipToGroupEnd();
                }
                break;
            case 2:
                Composer $composer3 = (Composer) obj;
                int $changed3 = ((Number) obj2).intValue();
                if (($changed3 & 3) != 2 || !$composer3.getSkipping()) {
                    // Icon from the factory in the theme icon colour, with a modifier built from
                    // the companion and no content description.
                    Icon.Icon(IconFactory.icon(), null, c_2.l(ModifierCompanion.INSTANCE, 14), AppColors.iconColor, $composer3, 3504, 0);
                } else {
                    $composer3.skipToGroupEnd();
                }
                break;
            case 3:
                Composer $composer4 = (Composer) obj;
                int $changed4 = ((Number) obj2).intValue();
                // Unlike the other branches there is no content here: when not skipping, the
                // branch returns without emitting anything.
                if (($changed4 & 3) == 2 && $composer4.getSkipping()) {
                    $composer4.skipToGroupEnd();
                }
                break;
            case 4:
                Composer $composer5 = (Composer) obj;
                int $changed5 = ((Number) obj2).intValue();
                if (($changed5 & 3) == 2 && $composer5.getSkipping()) {
                    $composer5.skipToGroupEnd();
                }
                break;
            default:
                Composer $composer6 = (Composer) obj;
                int $changed6 = ((Number) obj2).intValue();
                if (($changed6 & 3) != 2 || !$composer6.getSkipping()) {
                    // Default branch: the factory's default icon in a colour from the provider,
                    // with no modifier.
                    Icon.Icon(IconFactory.defaultIcon(), null, null, ColorProvider.color(), $composer6, 48, 4);
                } else {
                    $composer6.skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
