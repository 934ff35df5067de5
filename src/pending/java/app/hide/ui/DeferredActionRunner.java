/*
 * Click callback that hands a captured follow-up action to the view model, wrapped in a
 * ResetAction built from that action and a state holder. Kinds 0 and 3 call guardedAction with
 * PendingAction.APPLY and an ApplyLambda bound to the same view model. Kinds 1 and 2 call
 * saveOrder instead. Within each pair, the branches differ only in the integer passed to
 * ResetAction. HideToggleContent builds kinds 0 and 1.
 */
package app.hide.ui;

import app.function.Function0;
import app.runtime.MutableState;
import app.settings.ResetAction;
import app.playback.ApplyLambda;
import app.ui.hide.ChannelHideViewModel;
import app.ui.hide.PendingAction;
import util.Unit;

public final class DeferredActionRunner implements Function0 {
    public final int kind;
    public final Function0 action;
    public final MutableState stateHolder;
    public final ChannelHideViewModel viewModel;

    public DeferredActionRunner(ChannelHideViewModel channelHideViewModel, Function0 function0, MutableState mutableState, int i) {
        this.kind = i;
        this.viewModel = channelHideViewModel;
        this.action = function0;
        this.stateHolder = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableState mutableState = this.stateHolder;
                // Kind 0 wraps the action with code 5. The default branch repeats this exact call
                // with code 14, so any kind outside 0 to 2 also goes through guardedAction.
                this.viewModel.guardedAction(PendingAction.APPLY, new ResetAction(this.action, mutableState, 5), new ApplyLambda(1, null, this.viewModel));
                return Unit.INSTANCE;
            case 1:
                MutableState mutableState2 = this.stateHolder;
                // Kinds 1 and 2 both save the ordering. They differ only in the ResetAction code,
                // 6 versus 15.
                this.viewModel.saveOrder(new ResetAction(this.action, mutableState2, 6));
                return Unit.INSTANCE;
            case 2:
                Function0 function0 = this.action;
                MutableState mutableState3 = this.stateHolder;
                this.viewModel.saveOrder(new ResetAction(function0, mutableState3, 15));
                return Unit.INSTANCE;
            default:
                Function0 function02 = this.action;
                MutableState mutableState4 = this.stateHolder;
                this.viewModel.guardedAction(PendingAction.APPLY, new ResetAction(function02, mutableState4, 14), new ApplyLambda(1, null, this.viewModel));
                return Unit.INSTANCE;
        }
    }
}
