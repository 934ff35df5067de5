/*
 * Composable slot content picked by kind; each branch draws one control that uses the held action.
 * Kind 0 draws a back action button in a row, kind 1 a padded text button with the button_add_id
 * string, and kind 2 a menu item with the edit-title label. Kind 3 draws full-width padded
 * description text, and kind 4 a spacer of height 6 followed by ButtonKt's button content. Kind 5
 * and every other kind draw an empty-state view. The first argument is cast to the slot's scope
 * and not otherwise used.
 */
package app.ui2;

import android.support.v4.media.session.ImageKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import app.R;
import app.channels.BackupScreenKt;
import app.recording.ButtonKt;
import app.settings.InvokeCallbackAction;
import functions.ContentFunction;
import functions.Function0;
import layout.RowScope;
import layout.SpacerHelpers;
import pager.CatchupPagerScope;
import runtime.Composer;
import runtime.ComposerEmpty;
import strings.StringResources;
import ui.Modifier;
import util.Unit;

public final class ScreenContentLambda implements ContentFunction {
    public final int kind;
    public final Function0 action;

    /**
     * kind selects the branch in invoke and never changes; action is the callback that every
     * branch passes on.
     */
    public ScreenContentLambda(int kind, Function0 function0) {
        this.kind = kind;
        this.action = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                // Each branch skips only when the flags masked with 17 equal 16 and the composer
                // allows skipping. Example: flags 16 skip, while flags 17 or 0 draw.
                if ((((Number) obj3).intValue() & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                ImageKt.drawActionButton(ImageKt.getDefaultButtonColors(), StringResources.stringResource(R.string.button_back, composer), 0L, 0.0f, 0L, this.action, composer, 0, 28);
                return Unit.INSTANCE;
            case 1:
                CatchupPagerScope catchupPagerScope = (CatchupPagerScope) obj;
                Composer composer2 = (Composer) obj2;
                if ((((Number) obj3).intValue() & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                String stringResource = StringResources.stringResource(R.string.button_add_id, composer2);
                Modifier.Companion companion = Modifier.Companion.INSTANCE;
                ImageKt.drawTextButton(stringResource, PaddingKt.padding(companion, 16, 0.0f, 2), this.action, null, composer2, 48, 8);
                return Unit.INSTANCE;
            case 2:
                CatchupPagerScope catchupPagerScope2 = (CatchupPagerScope) obj;
                Composer composer3 = (Composer) obj2;
                if ((((Number) obj3).intValue() & 17) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                String stringResource2 = StringResources.stringResource(R.string.menu_edit_title, composer3);
                composer3.startReplaceGroup(1062197007);
                Function0 function0 = this.action;
                // The callback wrapping the action is remembered and rebuilt only when a different
                // action instance arrives, so the menu item keeps one click object across passes.
                boolean changedInstance = composer3.changedInstance(function0);
                Object rememberedValue = composer3.rememberedValue();
                if (changedInstance || rememberedValue == ComposerEmpty.INSTANCE) {
                    rememberedValue = new InvokeCallbackAction(14, function0);
                    composer3.updateRememberedValue(rememberedValue);
                }
                Function0 callback = (Function0) rememberedValue;
                composer3.endReplaceGroup(false);
                // Leading content comes from the shared ComposableConstants.leadingContent, so
                // every menu item drawn here uses the same leading slot.
                ImageKt.drawTextItem(stringResource2, false, false, callback, ComposableConstants.leadingContent, null, composer3, 24576, 38);
                return Unit.INSTANCE;
            case 3:
                CatchupPagerScope catchupPagerScope3 = (CatchupPagerScope) obj;
                Composer composer4 = (Composer) obj2;
                if ((((Number) obj3).intValue() & 17) == 16 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                String stringResource3 = StringResources.stringResource(R.string.description, composer4);
                Modifier.Companion companion2 = Modifier.Companion.INSTANCE;
                // Width is filled first and padding of 16 is applied after, so the padding sits
                // inside the full width.
                ImageKt.drawTextWithStyle(stringResource3, this.action, PaddingKt.padding(SizeKt.fillMaxWidth(companion2, 1.0f), 16), null, 0L, 0.0f, null, composer4, 384, 120);
                return Unit.INSTANCE;
            case 4:
                CatchupPagerScope catchupPagerScope4 = (CatchupPagerScope) obj;
                Composer composer5 = (Composer) obj2;
                if ((((Number) obj3).intValue() & 17) == 16 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // The spacer is emitted before the button, so the gap of 6 sits above it.
                SpacerHelpers.drawSpacer(composer5, SizeKt.height(Modifier.Companion.INSTANCE, 6));
                ButtonKt.drawButtonContent(this.action, composer5, 0);
                return Unit.INSTANCE;
            case 5:
                CatchupPagerScope catchupPagerScope5 = (CatchupPagerScope) obj;
                Composer composer6 = (Composer) obj2;
                if ((((Number) obj3).intValue() & 17) == 16 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Kind 5 and the default branch draw the same empty-state view with the same
                // arguments.
                BackupScreenKt.EmptyState(this.action, null, 0.0f, 0.0f, composer6, 0);
                return Unit.INSTANCE;
            default:
                CatchupPagerScope catchupPagerScope6 = (CatchupPagerScope) obj;
                Composer composer7 = (Composer) obj2;
                if ((((Number) obj3).intValue() & 17) == 16 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                BackupScreenKt.EmptyState(this.action, null, 0.0f, 0.0f, composer7, 0);
                return Unit.INSTANCE;
        }
    }
}
