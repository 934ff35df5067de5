/*
 * Click callback that moves to another channel section. It first clears the search query by
 * calling onQueryChanged with an empty string. It then pushes the captured ChannelSelection into
 * the view model's sectionInput with a null first argument. Because of this order, the query reset
 * is applied before the selection changes.
 */
package app.hide.ui;

import app.function.Function0;
import app.runtime.MutableState;
import app.ui.hide.ChannelHideViewModel;
import app.ui.hide.ChannelSelection;
import util.Unit;

public final class SaveSelectionAction implements Function0 {
    public final MutableState filterState;
    public final ChannelSelection itemRef;
    public final MutableState labelState;
    public final MutableState selectionState;
    public final ChannelHideViewModel viewModel;

    public SaveSelectionAction(ChannelHideViewModel channelHideViewModel, ChannelSelection channelSelection, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.viewModel = channelHideViewModel;
        this.itemRef = channelSelection;
        this.filterState = mutableState;
        this.selectionState = mutableState2;
        this.labelState = mutableState3;
    }

    @Override
    public final Object invoke() {
        ChannelCardsKt.onQueryChanged(this.viewModel, this.filterState, this.selectionState, this.labelState, "");
        // itemRef is fixed when the callback is built, so each section needs its own instance.
        this.viewModel.sectionInput.updateState(null, this.itemRef);
        return Unit.INSTANCE;
    }
}
