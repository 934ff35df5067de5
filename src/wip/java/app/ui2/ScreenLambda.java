package app.ui2;

import ui.ModifierCompanion;
import icons.source.IconsSource;
import searchbar.SearchBarKt;
import app.ui.icons.IconFactory;
import app.ui.icons.IconLibrary;
import functions.Function2;
import app.multi.DividerKt;
import resources.StringResources;
import app.ui.theme.AppColors;
import runtime.Composer;
import app.playback.Icon;
import app.playback.Text;
import colors.ColorProvider;
import app.ui3.ArrowIcons;
import app.ui3.ComposeScreensKt;
import util.Unit;

/**
 * One Function2 serves many small composable bodies, and the int passed at construction picks
 * which one runs. The shared instances below are the only values this file creates, and any slot
 * number outside 0 to 27 draws the same thing as slot 28.
 */
public final class ScreenLambda implements Function2 {

    public static final ScreenLambda PlayerPane = new ScreenLambda(0);
    public static final ScreenLambda PlayerOverlay = new ScreenLambda(1);
    public static final ScreenLambda LiveTabContent = new ScreenLambda(2);
    public static final ScreenLambda SettingsContent = new ScreenLambda(3);
    public static final ScreenLambda ProfilePane = new ScreenLambda(4);
    public static final ScreenLambda PlayerControlsPane = new ScreenLambda(5);
    public static final ScreenLambda CatchupPane = new ScreenLambda(6);
    public static final ScreenLambda FavoritesPane = new ScreenLambda(7);
    public static final ScreenLambda LiveSearchPane = new ScreenLambda(8);
    public static final ScreenLambda SearchHintPane = new ScreenLambda(9);
    public static final ScreenLambda PlayerBottomBar = new ScreenLambda(10);
    public static final ScreenLambda PlayerTopBar = new ScreenLambda(11);
    public static final ScreenLambda SpacerPane = new ScreenLambda(12);
    public static final ScreenLambda DividerPane = new ScreenLambda(13);
    public static final ScreenLambda HeaderPane = new ScreenLambda(14);
    public static final ScreenLambda EmptyStatePane = new ScreenLambda(15);
    public static final ScreenLambda ChannelPickerPane = new ScreenLambda(16);
    public static final ScreenLambda ChannelChoicePane = new ScreenLambda(17);
    public static final ScreenLambda ExpandPane = new ScreenLambda(18);
    public static final ScreenLambda RemovePane = new ScreenLambda(19);
    public static final ScreenLambda ChooseChannelPane = new ScreenLambda(20);
    public static final ScreenLambda SearchPane = new ScreenLambda(21);
    public static final ScreenLambda SearchInputPane = new ScreenLambda(22);
    public static final ScreenLambda SpacerTopPane = new ScreenLambda(23);
    public static final ScreenLambda ScrimPane = new ScreenLambda(24);
    public static final ScreenLambda PlaceholderPane = new ScreenLambda(25);
    public static final ScreenLambda MoviesSearchPane = new ScreenLambda(26);
    public static final ScreenLambda SettingsBarPane = new ScreenLambda(27);
    public static final ScreenLambda CatchupBarPane = new ScreenLambda(28);

    /**
     * Selects the switch branch in invoke. Reordering the switch cases without renumbering the
     * constants changes what every constant draws.
     */
    public final int slot;

    public ScreenLambda(int slot) {
        this.slot = slot;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // Resolved once before the switch, because most branches build their size modifier from
        // it.
        ModifierCompanion modifier = ModifierCompanion.INSTANCE;
        // Every slot skips its body when the composer reports unchanged inputs.
        switch (this.slot) {
            // The low two bits of changed equal 2 only when no input is marked changed. The body
            // is skipped only if that holds and the composer is also skipping. Skipping on the bit
            // test alone would leave the group unrecorded on first composition.
            case 0 -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                else Icon.draw(IconsSource.primaryIcon(), null, androidx.compose.foundation.layout.c_2.l(modifier, 14), ColorProvider.defaultColor(), composer, 432, 0);
                // Every branch returns Unit so the caller sees a plain Function2 result, whether
                // the body ran or was skipped.
                return Unit.INSTANCE;
            }
            // Draws the same thing as slot 0 and slot 11. They are kept as separate constants so
            // that each call site keeps its own identity.
            case 1 -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                else Icon.draw(IconsSource.primaryIcon(), null, androidx.compose.foundation.layout.c_2.l(modifier, 14), ColorProvider.defaultColor(), composer, 432, 0);
                return Unit.INSTANCE;
            }
            case 2 -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                else Icon.draw(ArrowIcons.arrowIcon(), null, androidx.compose.foundation.layout.c_2.l(modifier, 12), ColorProvider.defaultColor(), composer, 432, 0);
                return Unit.INSTANCE;
            }
            // The trailing three ints are the changed and default masks passed through to
            // Text.draw. The masks used here differ from those in slots 7 and 8 because this slot
            // passes AppColors.labelStyle as the style argument.
            case 3 -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                else Text.draw(StringResources.getString(2131689628, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppColors.labelStyle, composer, 0, 1572864, 65534);
                return Unit.INSTANCE;
            }
            case 4 -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                else Icon.draw(IconFactory.createIcon(), null, androidx.compose.foundation.layout.c_2.l(modifier, 14), ColorProvider.defaultColor(), composer, 432, 0);
                return Unit.INSTANCE;
            }
            case 5 -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                else Text.draw(StringResources.getString(2131689628, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppColors.labelStyle, composer, 0, 1572864, 65534);
                return Unit.INSTANCE;
            }
            case 6 -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                else Icon.draw(DividerKt.labeledIcon(), StringResources.getString(2131691154, composer), null, 0L, composer, 0, 12);
                return Unit.INSTANCE;
            }
            case 7 -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                else Text.draw(StringResources.getString(2131689670, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return Unit.INSTANCE;
            }
            case 8 -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                else Text.draw(StringResources.getString(2131689638, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return Unit.INSTANCE;
            }
            case 9 -> {
                Composer composer = (Composer) composerArg;
                // The text is a literal rather than a string resource. The first mask value of 6
                // marks it as static, which differs from the resource-backed slots that pass 0.
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                else Text.draw("Find replacement channel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                return Unit.INSTANCE;
            }
            case 10 -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                else Icon.draw(android.support.v4.media.session.b_2.J0(), null, androidx.compose.foundation.layout.c_2.l(modifier, 15), ColorProvider.defaultColor(), composer, 432, 0);
                return Unit.INSTANCE;
            }
            case 11 -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                else Icon.draw(IconsSource.primaryIcon(), null, androidx.compose.foundation.layout.c_2.l(modifier, 14), ColorProvider.defaultColor(), composer, 432, 0);
                return Unit.INSTANCE;
            }
            case 12 -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                else android.support.v4.media.session.b_2.Y(0.0F, composer, 0, 1);
                return Unit.INSTANCE;
            }
            case 13 -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                else android.support.v4.media.session.b_2.Y(8, composer, 6, 0);
                return Unit.INSTANCE;
            }
            case 14 -> {
                Composer composer = (Composer) composerArg;
                // Passes an explicit colour from AppColors, so the mask is 3504 instead of the 432
                // the default-colour icons use.
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                else Icon.draw(IconLibrary.accentIcon(), null, androidx.compose.foundation.layout.c_2.l(modifier, 12), AppColors.accentColor, composer, 3504, 0);
                return Unit.INSTANCE;
            }
            case 15 -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                else Icon.draw(SearchBarKt.searchIcon(), null, androidx.compose.foundation.layout.c_2.l(modifier, 12), ColorProvider.defaultColor(), composer, 432, 0);
                return Unit.INSTANCE;
            }
            case 16 -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                else Text.draw(StringResources.getString(2131690211, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppColors.labelStyle, composer, 0, 1572864, 65534);
                return Unit.INSTANCE;
            }
            case 17 -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                else Icon.draw(DividerKt.chooseChannelIcon(), "Choose channel", null, 0L, composer, 48, 12);
                return Unit.INSTANCE;
            }
            case 18 -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                else Icon.draw(DividerKt.expandIcon(), "Expand", null, 0L, composer, 48, 12);
                return Unit.INSTANCE;
            }
            case 19 -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                else Icon.draw(ArrowIcons.removeIcon(), "Remove", null, 0L, composer, 48, 12);
                return Unit.INSTANCE;
            }
            case 20 -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                else Text.draw("Choose channel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                return Unit.INSTANCE;
            }
            case 21 -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                else Text.draw("Search", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                return Unit.INSTANCE;
            }
            case 22 -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                else android.support.v4.media.session.b_2.Y(14, composer, 6, 0);
                return Unit.INSTANCE;
            }
            case 23 -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                else android.support.v4.media.session.b_2.Y(0.0F, composer, 0, 1);
                return Unit.INSTANCE;
            }
            case 24 -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                // Slots 24 and 25 draw nothing: when not skipping they simply return. They still
                // go through the skip check so the composer group stays balanced.
                return Unit.INSTANCE;
            }
            case 25 -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 26 -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                else {
                    // iconSize is read but never passed on. The icon below uses a fixed modifier
                    // size of 14.
                    float iconSize = AppColors.iconSize;
                    Icon.draw(IconsSource.secondaryIcon(), null, androidx.compose.foundation.layout.c_2.l(modifier, 14), ColorProvider.defaultColor(), composer, 432, 0);
                }
                return Unit.INSTANCE;
            }
            case 27 -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                else Icon.draw(ComposeScreensKt.screenIcon(), null, androidx.compose.foundation.layout.c_2.l(modifier, 14), AppColors.highlightColor, composer, 3504, 0);
                return Unit.INSTANCE;
            }
            default -> {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.isSkipping()) composer.skipToGroupEnd();
                else Icon.draw(IconLibrary.highlightIcon(), null, androidx.compose.foundation.layout.c_2.l(modifier, 14), AppColors.highlightColor, composer, 3504, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
