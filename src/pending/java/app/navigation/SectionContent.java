package app.navigation;

import G1.i_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import app.mapping.LayoutMeasure;
import app.mapping.LayoutScope;
import app.mapping.ModifierScope;
import app.settings.SettingsSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import q.f_2;

/**
 * Adapts one composable lambda to a four-argument content slot; the variant fixes which settings
 * section or layout content it renders.
 */
public final class SectionContent implements Function4 {
    public final int variant;
    public final ComposableLambda host;

    public SectionContent(ComposableLambda composableLambda, int i) {
        this.variant = i;
        this.host = composableLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Variants 0 to 5 each map to one fixed section: 0 playlists, 1 account, 2 general, 3
        // parental, 4 player, 5 about.
        switch (variant) {
            case 0:
                f_2 content = (f_2) obj;
                i_2 modifier = (i_2) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                // The first three arguments are only cast; the section and composer are what get
                // passed on. The 6 is a fixed changed-flag mask.
                host.f(SettingsSection.PLAYLISTS, composer, 6);
                return Unit.INSTANCE;
            case 1:
                f_2 content2 = (f_2) obj;
                i_2 modifier2 = (i_2) obj2;
                Composer composer2 = (Composer) obj3;
                ((Number) obj4).intValue();
                host.f(SettingsSection.ACCOUNT, composer2, 6);
                return Unit.INSTANCE;
            case 2:
                f_2 content3 = (f_2) obj;
                i_2 modifier3 = (i_2) obj2;
                Composer composer3 = (Composer) obj3;
                ((Number) obj4).intValue();
                host.f(SettingsSection.GENERAL, composer3, 6);
                return Unit.INSTANCE;
            case 3:
                f_2 content4 = (f_2) obj;
                i_2 modifier4 = (i_2) obj2;
                Composer composer4 = (Composer) obj3;
                ((Number) obj4).intValue();
                host.f(SettingsSection.PARENTAL, composer4, 6);
                return Unit.INSTANCE;
            case 4:
                f_2 content5 = (f_2) obj;
                i_2 modifier5 = (i_2) obj2;
                Composer composer5 = (Composer) obj3;
                ((Number) obj4).intValue();
                host.f(SettingsSection.PLAYER, composer5, 6);
                return Unit.INSTANCE;
            case 5:
                f_2 content6 = (f_2) obj;
                i_2 modifier6 = (i_2) obj2;
                Composer composer6 = (Composer) obj3;
                ((Number) obj4).intValue();
                host.f(SettingsSection.ABOUT, composer6, 6);
                return Unit.INSTANCE;
            case 6:
                LayoutScope scrollbarConnection = (LayoutScope) obj;
                LayoutMeasure state = (LayoutMeasure) obj2;
                Composer composer7 = (Composer) obj3;
                // Skip the group when nothing changed and the composer allows skipping
                if ((((Number) obj4).intValue() & 129) == 128 && composer7.B()) {
                    composer7.O();
                } else {
                    host.h(composer7, 6);
                }
                return Unit.INSTANCE;
            default:
                LayoutScope scrollbarConnection2 = (LayoutScope) obj;
                ModifierScope state2 = (ModifierScope) obj2;
                Composer composer8 = (Composer) obj3;
                // This is the same skip test as variant 6, but the second argument is a
                // ModifierScope, not a LayoutMeasure.
                if ((((Number) obj4).intValue() & 129) == 128 && composer8.B()) {
                    composer8.O();
                } else {
                    host.h(composer8, 6);
                }
                return Unit.INSTANCE;
        }
    }
}
