/*
 * Dispatches on variant to act as one of several composable content lambdas that forward to a
 * wrapped ComposableLambda. Variants 0 to 5 serve as navigation destination bodies taking a
 * content scope, a back stack entry, a Composer and flags; each calls host with one fixed
 * SettingsSection and the composer, ignoring the scope, entry and flags. Variant 6 and the default
 * take layout scope objects instead and call host with the composer alone, skipping the group when
 * the flags and composer allow it. Each call returns Unit.
 */
package app.navigation;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import app.mapping.LayoutMeasure;
import app.mapping.LayoutScope;
import app.mapping.ModifierScope;
import app.settings.SettingsSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import androidx.navigation.NavBackStackEntry;

public final class SectionContent implements Function4 {
    public final int variant;
    /**
     * Called with a section argument in variants 0 to 5 and without one in the others, so the
     * wrapped lambda must take the parameters its variant passes.
     */
    public final ComposableLambda host;

    public SectionContent(ComposableLambda composableLambda, int i) {
        this.variant = i;
        this.host = composableLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Section per variant: 0 PLAYLISTS, 1 ACCOUNT, 2 GENERAL, 3 PARENTAL, 4 PLAYER, 5 ABOUT.
        switch (variant) {
            case 0:
                AnimatedContentScope content = (AnimatedContentScope) obj;
                NavBackStackEntry modifier = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                // The section constant and composer are forwarded together with the fixed value 6.
                host.invoke(SettingsSection.PLAYLISTS, composer, 6);
                return Unit.INSTANCE;
            case 1:
                AnimatedContentScope content2 = (AnimatedContentScope) obj;
                NavBackStackEntry modifier2 = (NavBackStackEntry) obj2;
                Composer composer2 = (Composer) obj3;
                ((Number) obj4).intValue();
                host.invoke(SettingsSection.ACCOUNT, composer2, 6);
                return Unit.INSTANCE;
            case 2:
                AnimatedContentScope content3 = (AnimatedContentScope) obj;
                NavBackStackEntry modifier3 = (NavBackStackEntry) obj2;
                Composer composer3 = (Composer) obj3;
                ((Number) obj4).intValue();
                host.invoke(SettingsSection.GENERAL, composer3, 6);
                return Unit.INSTANCE;
            case 3:
                AnimatedContentScope content4 = (AnimatedContentScope) obj;
                NavBackStackEntry modifier4 = (NavBackStackEntry) obj2;
                Composer composer4 = (Composer) obj3;
                ((Number) obj4).intValue();
                host.invoke(SettingsSection.PARENTAL, composer4, 6);
                return Unit.INSTANCE;
            case 4:
                AnimatedContentScope content5 = (AnimatedContentScope) obj;
                NavBackStackEntry modifier5 = (NavBackStackEntry) obj2;
                Composer composer5 = (Composer) obj3;
                ((Number) obj4).intValue();
                host.invoke(SettingsSection.PLAYER, composer5, 6);
                return Unit.INSTANCE;
            case 5:
                AnimatedContentScope content6 = (AnimatedContentScope) obj;
                NavBackStackEntry modifier6 = (NavBackStackEntry) obj2;
                Composer composer6 = (Composer) obj3;
                ((Number) obj4).intValue();
                host.invoke(SettingsSection.ABOUT, composer6, 6);
                return Unit.INSTANCE;
            case 6:
                LayoutScope scrollbarConnection = (LayoutScope) obj;
                LayoutMeasure state = (LayoutMeasure) obj2;
                Composer composer7 = (Composer) obj3;
                // Skip the group when nothing changed and the composer allows skipping
                if ((((Number) obj4).intValue() & 129) == 128 && composer7.getSkipping()) {
                    // For example flags 128 give 128 & 129 = 128, so the group is skipped when
                    // getSkipping is true; flags 0 or 129 never match and always run host.
                    composer7.skipToGroupEnd();
                } else {
                    // Neither the layout scope nor the measure argument is forwarded; host
                    // receives only the composer and 6.
                    host.invoke(composer7, 6);
                }
                return Unit.INSTANCE;
            // Covers variant 7 and any other unlisted number, such as -1; it differs from variant
            // 6 only in expecting a ModifierScope as the second argument.
            default:
                LayoutScope scrollbarConnection2 = (LayoutScope) obj;
                ModifierScope state2 = (ModifierScope) obj2;
                Composer composer8 = (Composer) obj3;
                // Same skip test as variant 6, so flags 128 skip only while the composer reports
                // skipping.
                if ((((Number) obj4).intValue() & 129) == 128 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    host.invoke(composer8, 6);
                }
                return Unit.INSTANCE;
        }
    }
}
