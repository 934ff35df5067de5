/*
 * Wraps one edit request as a no-argument callback. Invoking it reads the row's edit value at that
 * moment, passes it to the view model's editEntry, and returns Unit. The mode field picks a switch
 * branch, but every mode runs the same call.
 */
package app.hide.ui;

import app.ui.hide.ChangeRow;
import app.ui.hide.ChannelHideViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ContentEditAction implements Function0 {
    public final int mode;
    public final ChannelHideViewModel viewModel;
    public final ChangeRow row;

    public ContentEditAction(ChannelHideViewModel viewModel, ChangeRow row, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.row = row;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.viewModel.editEntry(this.row.getEdit());
                return Unit.INSTANCE;
            default:
                this.viewModel.editEntry(this.row.getEdit());
                return Unit.INSTANCE;
        }
    }
}
