/*
 * Provides fixed blocks of composable content: a single class whose int variant picks, inside
 * invoke, which text or layout to emit. Each shared instance is a constant with its own variant,
 * and ComposableSingletons wraps two of them, Header and Subtitle, in ComposableLambda objects.
 * Every branch casts the three arguments the same way, as the receiver scope, the Composer, and
 * the changed flags as a Number. It then either skips its group or emits its content, and returns
 * Unit.
 */
package app.ui2;

import ads.AdConstants;
import app.channels.UiUtils;
import app.ui.theme.ColorProvider;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import app.playback.Text;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import app.ui.theme.AppColors;
import androidx.compose.ui.Modifier;
import kotlin.Unit;

public final class ComposableLabels implements Function3 {
    public static final ComposableLabels Header = new ComposableLabels(0);
    public static final ComposableLabels Subtitle = new ComposableLabels(1);
    public static final ComposableLabels CallToAction = new ComposableLabels(2);
    public static final ComposableLabels Footer = new ComposableLabels(3);
    public static final ComposableLabels ActionLabel = new ComposableLabels(4);
    public static final ComposableLabels WatchNow = new ComposableLabels(5);
    public static final ComposableLabels Close = new ComposableLabels(6);
    public static final ComposableLabels CloseAlt = new ComposableLabels(7);
    public static final ComposableLabels AllTab = new ComposableLabels(8);
    public static final ComposableLabels FavoritesTab = new ComposableLabels(9);
    public static final ComposableLabels EmptyState = new ComposableLabels(10);
    public static final ComposableLabels ErrorState = new ComposableLabels(11);
    public static final ComposableLabels RetryState = new ComposableLabels(12);
    /**
     * Picks the switch branch. Variants 0 to 11 have their own case, while RetryState (12) and any
     * other value fall through to the default branch.
     */
    public final int variant;

    /**
     * The constructor is public, so instances beyond the named constants can be made with any
     * variant, and each one behaves like the constant with the same branch.
     */
    public ComposableLabels(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        switch (variant) {
            case 0: {
                // The receiver is cast even though this branch never uses it, so a receiver of
                // another scope type fails here with ClassCastException.
                RowScope rowScope = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int n = ((Number) changedArg).intValue();
                // The group is skipped only when the flags masked with 0x11 equal 16 and the
                // composer reports that it may skip. For example, 16 & 0x11 is 16, so the group
                // may skip, while 17 & 0x11 is 17, so the text is always emitted.
                if ((n & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The text comes from a string resource looked up through the composer and is
                    // coloured with ColorProvider.color(); the other arguments are passed exactly
                    // as written.
                    Text.text(StringResources_androidKt.stringResource(2131691176, composer, 0), null, ColorProvider.color(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
                    );
                }
                return Unit.INSTANCE;
            }
            case 1: {
                RowScope rowScope = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int n = ((Number) changedArg).intValue();
                if ((n & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Same shape as Header, but with a different resource and the accent colour
                    // from AppColors.
                    Text.text(StringResources_androidKt.stringResource(2131690691, composer, 0), null, AppColors.INSTANCE.get_Accent(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066
                    );
                }
                return Unit.INSTANCE;
            }
            case 2: {
                RowScope rowScope = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int n = ((Number) changedArg).intValue();
                if ((n & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Same as Header apart from the resource it reads.
                    Text.text(StringResources_androidKt.stringResource(2131689664, composer, 0), null, ColorProvider.color(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
                    );
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // Footer is the only variant that expects a LazyItemScope receiver, so it has to
                // be placed as a lazy-list item.
                LazyItemScope catchupPagerScope = (LazyItemScope) receiver;
                Composer composer = (Composer) composerArg;
                int n = ((Number) changedArg).intValue();
                if ((n & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // A spacer whose modifier height is 8 comes first, then the banner drawn with
                    // the unit from AdConstants; the remaining banner arguments are passed as
                    // written.
                    SpacerKt.Spacer(ComposeJavaBridge.height(Modifier.Companion, 8), composer, 6);
                    UiUtils.Companion.adBannerContent(AdConstants.INSTANCE.getBANNER_UNIT(), null, 80, false, null, composer, 384, 26);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                RowScope rowScope = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int n = ((Number) changedArg).intValue();
                if ((n & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Passes 0L where the first three labels pass a colour, together with a
                    // different trailing argument, so Text resolves the styling itself.
                    Text.text(StringResources_androidKt.stringResource(2131690202, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    );
                }
                return Unit.INSTANCE;
            }
            case 5: {
                RowScope rowScope = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int n = ((Number) changedArg).intValue();
                if ((n & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // From this case on, most labels are string literals rather than resources, so
                    // resource lookup does not localise them.
                    Text.text("Watch now", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070
                    );
                }
                return Unit.INSTANCE;
            }
            case 6: {
                RowScope rowScope = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int n = ((Number) changedArg).intValue();
                if ((n & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Text.text("Close", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070
                    );
                }
                return Unit.INSTANCE;
            }
            case 7: {
                RowScope rowScope = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int n = ((Number) changedArg).intValue();
                if ((n & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Text.text("Close", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070
                    );
                }
                return Unit.INSTANCE;
            }
            case 8: {
                RowScope rowScope = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int n = ((Number) changedArg).intValue();
                if ((n & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Text.text("All", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070
                    );
                }
                return Unit.INSTANCE;
            }
            case 9: {
                RowScope rowScope = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int n = ((Number) changedArg).intValue();
                if ((n & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Text.text("Favorites", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070
                    );
                }
                return Unit.INSTANCE;
            }
            case 10: {
                ColumnScope columnScope = (ColumnScope) receiver;
                Composer composer = (Composer) composerArg;
                int n = ((Number) changedArg).intValue();
                if ((n & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                RowScope rowScope = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int n = ((Number) changedArg).intValue();
                if ((n & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Passes a text style instead of a colour: the label style from AppColors,
                    // copied with the accent colour through ComposeJavaBridge.copyColor.
                    Text.text(StringResources_androidKt.stringResource(2131690568, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ComposeJavaBridge.copyColor(AppColors.INSTANCE.getLabelStyle(), AppColors.INSTANCE.get_Accent()), composer, 0, 0, 65534
                    );
                }
                return Unit.INSTANCE;
            }
            // RetryState, and any variant above 12 or below 0, lands here and emits one more
            // resource string.
            default: {
                RowScope rowScope = (RowScope) receiver;
                Composer composer = (Composer) composerArg;
                int n = ((Number) changedArg).intValue();
                if ((n & 0x11) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Text.text(StringResources_androidKt.stringResource(2131691199, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    );
                }
                return Unit.INSTANCE;
            }
        }
    }
}
