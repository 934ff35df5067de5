/*
 * Click callback that confirms a hide-related dialog choice, with its behaviour chosen by the kind
 * given at construction. Kind 0 clears the search query through ChannelCardsKt.onQueryChanged and
 * then calls clearRefresh. Kind 1 and every other kind close the dialog and apply a bulk
 * visibility change: they hide for kind 1 and show otherwise. The target of that change comes from
 * shared state: an open category detail wins, then the COUNTRIES selection, then the selected
 * section. HideOptionsContent builds kinds 1 and 2 for its bulk hide and bulk show rows.
 */
package app.hide.ui;

import app.function.Function0;
import app.runtime.MutableState;
import app.runtime.StateHolder;
import app.ui.hide.CategoryDetailUi;
import app.ui.hide.ChannelHideViewModel;
import app.ui.hide.ChannelSelection;
import util.Unit;

public final class ConfirmActions implements Function0 {
    public final int kind;
    public final MutableState dialogState;
    public final MutableState pageState;
    public final ChannelHideViewModel viewModel;
    public final MutableState typeState;

    public ConfirmActions(ChannelHideViewModel channelHideViewModel, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.kind = i;
        this.viewModel = channelHideViewModel;
        this.dialogState = mutableState;
        this.pageState = mutableState2;
        this.typeState = mutableState3;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        StateHolder stateHolder = this.typeState;
        ChannelHideViewModel channelHideViewModel = this.viewModel;
        StateHolder stateHolder2 = this.pageState;
        MutableState mutableState = this.dialogState;
        // Any kind other than 0 or 1 falls through to the show branch, so an unexpected value
        // makes items shown, not hidden.
        switch (this.kind) {
            case 0:
                // The query becomes empty before clearRefresh runs, so the refresh sees the
                // cleared query.
                ChannelCardsKt.onQueryChanged(channelHideViewModel, mutableState, stateHolder2, stateHolder, "");
                channelHideViewModel.clearRefresh();
                return unit;
            case 1:
                int i = ChannelCardsKt.DEFAULT_INDEX;
                // The dialog flag is set to false first, so the dialog closes whichever of the
                // three targets below is chosen.
                mutableState.setValue(Boolean.FALSE);
                // A non-null CategoryDetailUi means one category is open, so only that category's
                // visibility changes, through setShowHidden.
                if (((CategoryDetailUi) stateHolder2.getValue()) != null) {
                    channelHideViewModel.setShowHidden(true);
                } else if (((ChannelSelection) stateHolder.getValue()) == ChannelSelection.COUNTRIES) {
                    channelHideViewModel.setAllHidden(true);
                } else {
                    // Any section other than COUNTRIES is changed as a whole, using the selection
                    // currently in typeState.
                    channelHideViewModel.setSectionAllHidden((ChannelSelection) stateHolder.getValue(), true);
                }
                return unit;
            default:
                int i2 = ChannelCardsKt.DEFAULT_INDEX;
                // This is the same three-way choice as kind 1, but it passes false so the items
                // become shown.
                mutableState.setValue(Boolean.FALSE);
                if (((CategoryDetailUi) stateHolder2.getValue()) != null) {
                    channelHideViewModel.setShowHidden(false);
                } else if (((ChannelSelection) stateHolder.getValue()) == ChannelSelection.COUNTRIES) {
                    channelHideViewModel.setAllHidden(false);
                } else {
                    channelHideViewModel.setSectionAllHidden((ChannelSelection) stateHolder.getValue(), false);
                }
                return unit;
        }
    }
}
