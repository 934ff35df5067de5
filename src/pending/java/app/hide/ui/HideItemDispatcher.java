/*
 * Row action callback for one ChannelItemRow that forwards to a single view-model method chosen by
 * kind. Kind 0 calls removeChannel, 1 calls moveChannelUp, 2 calls editItem, and 3 or any other
 * value calls renameChannel with a null first argument. It keeps no state beyond the captured item
 * and view model.
 */
package app.hide.ui;

import app.function.Function0;
import app.ui.hide.ChannelHideViewModel;
import app.ui.hide.ChannelItemRow;
import util.Unit;

public final class HideItemDispatcher implements Function0 {
    public final int kind;
    public final ChannelItemRow item;
    public final ChannelHideViewModel viewModel;

    public HideItemDispatcher(ChannelHideViewModel channelHideViewModel, ChannelItemRow channelItemRow, int i) {
        this.kind = i;
        this.viewModel = channelHideViewModel;
        this.item = channelItemRow;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.removeChannel(this.item);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.moveChannelUp(this.item);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.editItem(this.item);
                return Unit.INSTANCE;
            case 3:
                // The null first argument is passed unchanged. Only the row identifies what to
                // rename.
                this.viewModel.renameChannel(null, this.item);
                return Unit.INSTANCE;
            default:
                this.viewModel.renameChannel(null, this.item);
                return Unit.INSTANCE;
        }
    }
}
