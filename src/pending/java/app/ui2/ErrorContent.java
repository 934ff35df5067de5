/*
 * Composable content for a player card with an icon, a label and a click action bound to the
 * PlayerViewModel. Kind 0 shows the error icon with the retry label and a SeekAction of kind 0.
 * Any other kind shows the alert icon with the repeat label and a SeekAction of kind 1. Both
 * branches hand the three to PlayerScreensKt.LabeledIconCard.
 */
package app.ui2;

import app.R;
import app.channels.ui.PlayerViewModel;
import functions.Function0;
import functions.Function2;
import graphics.ImageVector;
import icons.IconFactory;
import runtime.Composer;
import runtime.ComposerEmpty;
import strings.StringResources;
import util.Unit;

public final class ErrorContent implements Function2 {
    public final int kind;
    public final PlayerViewModel state;

    public ErrorContent(PlayerViewModel playerViewModel, int kind) {
        this.kind = kind;
        this.state = playerViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // The content is skipped only when the low two bits of the flags equal 2 and the
                // composer allows skipping. For example, flags 2 skip, while flags 3 or 0 draw
                // again.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                ImageVector errorIcon = StringResources.getErrorIcon();
                String stringResource = StringResources.stringResource(R.string.button_retry, composer);
                composer.startReplaceGroup(1949737854);
                PlayerViewModel playerViewModel = this.state;
                // The SeekAction is remembered inside a replace group. It is rebuilt only when the
                // view model differs from the last pass or no value is stored yet, so the card
                // gets the same click instance across passes.
                boolean changed = composer.changed(playerViewModel);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == ComposerEmpty.INSTANCE) {
                    rememberedValue = new SeekAction(playerViewModel, 0);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 function0 = (Function0) rememberedValue;
                // endReplaceGroup must match startReplaceGroup before the card is drawn, so the
                // remembered slot stays inside its own group.
                composer.endReplaceGroup(false);
                PlayerScreensKt.LabeledIconCard(errorIcon, stringResource, 0.0f, function0, composer, 0);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                ImageVector alertIcon = IconFactory.getAlertIcon();
                String stringResource2 = StringResources.stringResource(R.string.repeat, composer2);
                composer2.startReplaceGroup(1949743787);
                PlayerViewModel playerViewModel2 = this.state;
                boolean changed2 = composer2.changed(playerViewModel2);
                Object rememberedValue2 = composer2.rememberedValue();
                if (changed2 || rememberedValue2 == ComposerEmpty.INSTANCE) {
                    rememberedValue2 = new SeekAction(playerViewModel2, 1);
                    composer2.updateRememberedValue(rememberedValue2);
                }
                Function0 function02 = (Function0) rememberedValue2;
                composer2.endReplaceGroup(false);
                PlayerScreensKt.LabeledIconCard(alertIcon, stringResource2, 0.0f, function02, composer2, 0);
                return Unit.INSTANCE;
        }
    }
}
