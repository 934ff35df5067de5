/*
 * Turns one channel row into a toggle callback. On each invoke it reads the detail's kind at that
 * moment, not at construction, and passes that kind and the row to the view model's toggleItem,
 * then returns Unit. Every mode takes the same branch, so the mode does not alter the call.
 */
package app.hide.ui;

import app.ui.hide.CategoryDetailUi;
import app.ui.hide.ChannelHideViewModel;
import app.ui.hide.ChannelItemRow;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ProcessNavigateAction implements Function0 {
    public final int mode;
    public final ChannelHideViewModel viewModel;
    public final CategoryDetailUi detail;
    public final ChannelItemRow row;

    public ProcessNavigateAction(ChannelHideViewModel viewModel, CategoryDetailUi detail, ChannelItemRow row, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.detail = detail;
        this.row = row;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.viewModel.toggleItem(this.detail.getKind(), this.row);
                return Unit.INSTANCE;
            default:
                this.viewModel.toggleItem(this.detail.getKind(), this.row);
                return Unit.INSTANCE;
        }
    }
}
