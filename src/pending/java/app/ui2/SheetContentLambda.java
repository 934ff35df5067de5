/*
 * Composable content that shows a bottom sheet. Its dismiss callback is a remembered
 * ConditionalAction built from the expanded flag, the sheet's PlayerViewModel, the PlaybackState
 * and the action. The sheet's inner content is a ResourceContent with the same expanded flag and
 * kind 2.
 */
package app.ui2;

import app.player.ui3.PlayerViewModel;
import app.player2.PlaybackState;
import composable.ComposableLambdas;
import functions.Function0;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerEmpty;
import strings.StringResources;
import util.Unit;

public final class SheetContentLambda implements Function2 {
    public final boolean expanded;
    public final PlayerViewModel sheetState;
    public final PlaybackState model;
    public final Function0 action;

    public SheetContentLambda(boolean expanded, PlayerViewModel sheetState, PlaybackState model, Function0 action) {
        this.expanded = expanded;
        this.sheetState = sheetState;
        this.model = model;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skipped only when the low two bits of the flags equal 2 and the composer allows
        // skipping; flags 3 always draw.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(1868861524);
            boolean z = this.expanded;
            // The non-short-circuit | makes every changed call run on each pass, so the composer
            // reads its stored values in the same order every time. The action is compared by
            // instance.
            boolean changed = composer.changed(z) | composer.changed(this.sheetState);
            PlaybackState state = this.model;
            boolean changed2 = changed | composer.changed(state);
            Function0 action = this.action;
            boolean changedInstance = changed2 | composer.changedInstance(action);
            Object rememberedValue = composer.rememberedValue();
            // Rebuilt only when any of the four inputs changed or nothing is stored yet.
            if (changedInstance || rememberedValue == ComposerEmpty.INSTANCE) {
                rememberedValue = new ConditionalAction(z, sheetState, state, action);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 onDismiss = (Function0) rememberedValue;
            composer.endReplaceGroup(false);
            StringResources.drawBottomSheet(onDismiss, null, false, null, ComposableLambdas.composableLambda(1984255940, composer, new ResourceContent(z, 2)), composer, 805306368, 510);
        }
        return Unit.INSTANCE;
    }
}
