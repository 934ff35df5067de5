/*
 * Callback with two behaviours chosen by kind. Kind 0 closes the dialog by setting its state to
 * false, then launches HiddenRefreshCoroutine in the view model's scope. Any other kind reads the
 * same holder as a ChannelSelection and clears that section's search query by passing null to
 * setSearchQuery. Because one field serves both roles, the holder passed in must match the kind
 * used.
 */
package app.hide.ui;

import androidx.lifecycle.ViewModelKt;

import app.coroutines.CoroutineLauncher;
import app.function.Function0;
import app.runtime.MutableState;
import app.ui.hide.ChannelHideViewModel;
import app.ui.hide.ChannelSelection;
import app.ui.hide.HiddenRefreshCoroutine;
import app.ui.hide.HideScreenKt;
import util.Unit;

import java.util.Set;

public final class ResetDialogAction implements Function0 {
    public final int kind;
    public final ChannelHideViewModel viewModel;
    public final MutableState dialogState;

    public ResetDialogAction(ChannelHideViewModel channelHideViewModel, MutableState mutableState, int i) {
        this.kind = i;
        this.viewModel = channelHideViewModel;
        this.dialogState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = ChannelCardsKt.DEFAULT_INDEX;
                MutableState mutableState = this.dialogState;
                Boolean FALSE = Boolean.FALSE;
                mutableState.setValue(FALSE);
                // The coroutine runs in viewModelScope, so its lifetime follows the view model
                // rather than the dialog that has just closed.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this.viewModel), null, 0, new HiddenRefreshCoroutine(this.viewModel, null), 3);
                return Unit.INSTANCE;
            default:
                Set set = HideScreenKt.ChannelKeys;
                // The cast assumes this holder stores a ChannelSelection. A Boolean here, as kind
                // 0 uses, would throw ClassCastException.
                this.viewModel.setSearchQuery((ChannelSelection) this.dialogState.getValue(), null);
                return Unit.INSTANCE;
        }
    }
}
