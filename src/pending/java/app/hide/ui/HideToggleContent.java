/*
 * Composable content for two text buttons that each start a deferred action through the view
 * model. Each branch disables its button while the dialog state holds a PendingAction. It
 * remembers a DeferredActionRunner, kind 0 in the first branch and kind 1 in the default, that is
 * rebuilt only when the view model or the action changes. Each branch draws its label through a
 * composableLambda over ScreenContent2 and the same dialog state. The runner kind decides the
 * effect: 0 goes through guardedAction with APPLY, and 1 goes through saveOrder.
 */
package app.hide.ui;

import app.composable.ComposableLambdaKt;
import app.function.Function0;
import app.function.Function2;
import app.resources.StringResources;
import app.runtime.Composer;
import app.runtime.ComposerEmpty;
import app.runtime.MutableState;
import app.ui.hide.ChannelHideViewModel;
import app.ui.hide.PendingAction;
import app.ui2.ScreenContent2;
import util.Unit;

public final class HideToggleContent implements Function2 {
    public final int kind;
    public final Function0 action;
    public final MutableState dialogState;
    public final MutableState stateHolder;
    public final ChannelHideViewModel viewModel;

    public HideToggleContent(ChannelHideViewModel channelHideViewModel, Function0 function0, MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.viewModel = channelHideViewModel;
        this.action = function0;
        this.dialogState = mutableState;
        this.stateHolder = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // The body may skip when the changed flags masked with 3 equal 2 and the composer
                // allows skipping. For example, 2 or 6 may skip, while 3 always composes.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.skipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    MutableState mutableState = this.dialogState;
                    // Any non-null PendingAction sets enabled to false for this button until that
                    // action clears.
                    boolean enabled = ((PendingAction) mutableState.getValue()) == null;
                    composer.startReplaceGroup(792686791);
                    ChannelHideViewModel channelHideViewModel = this.viewModel;
                    boolean changed = composer.changedInstance(channelHideViewModel);
                    Function0 function0 = this.action;
                    // stateHolder is not part of the key, so replacing only the state holder keeps
                    // the old runner, which still holds the previous holder.
                    boolean changed2 = changed | composer.changed(function0);
                    Object remembered = composer.rememberedValue();
                    if (changed2 || remembered == ComposerEmpty.INSTANCE) {
                        // Runner kind 0 routes the click through guardedAction with
                        // PendingAction.APPLY.
                        remembered = new DeferredActionRunner(channelHideViewModel, function0, this.stateHolder, 0);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 onClick = (Function0) remembered;
                    composer.end(false);
                    // The label is a composableLambda over ScreenContent2 with code 20. It reads
                    // the same dialog state as the enabled check.
                    StringResources.TextButton(onClick, null, enabled, null, ComposableLambdaKt.composableLambda(280662581, composer, new ScreenContent2(20, mutableState)), composer, 805306368, 506);
                    break;
                }
            default:
                Composer composer2 = (Composer) obj;
                // This uses the same skip test as the first branch.
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.skipping()) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    MutableState mutableState2 = this.dialogState;
                    boolean enabled2 = ((PendingAction) mutableState2.getValue()) == null;
                    // This group key differs from the first branch, so the two runners never share
                    // a remembered slot.
                    composer2.startReplaceGroup(792701801);
                    ChannelHideViewModel channelHideViewModel2 = this.viewModel;
                    boolean changed3 = composer2.changedInstance(channelHideViewModel2);
                    Function0 function02 = this.action;
                    boolean changed4 = changed3 | composer2.changed(function02);
                    Object remembered2 = composer2.rememberedValue();
                    if (changed4 || remembered2 == ComposerEmpty.INSTANCE) {
                        // Runner kind 1 routes the click through saveOrder instead of
                        // guardedAction.
                        remembered2 = new DeferredActionRunner(channelHideViewModel2, function02, this.stateHolder, 1);
                        composer2.updateRememberedValue(remembered2);
                    }
                    Function0 onClick2 = (Function0) remembered2;
                    composer2.end(false);
                    // This label uses ScreenContent2 code 21 over the same dialog state.
                    StringResources.TextButton(onClick2, null, enabled2, null, ComposableLambdaKt.composableLambda(-689227917, composer2, new ScreenContent2(21, mutableState2)), composer2, 805306368, 506);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
