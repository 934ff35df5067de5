/*
 * Binds a view model and one category summary into a no-argument callback. Invoking it asks the
 * view model to toggle whether that summary's channel is hidden, then returns Unit. Every mode
 * value takes the same branch, so the mode argument does not change the result.
 */
package app.hide.ui;

import app.ui.hide.ChannelHideViewModel;
import com.telvivik.player.data.hide.CategorySummary;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class HideItemAction implements Function0 {
    public final int mode;
    public final ChannelHideViewModel viewModel;
    public final CategorySummary summary;

    public HideItemAction(ChannelHideViewModel viewModel, CategorySummary summary, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.summary = summary;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.viewModel.toggleChannelHidden(this.summary);
                return Unit.INSTANCE;
            default:
                this.viewModel.toggleChannelHidden(this.summary);
                return Unit.INSTANCE;
        }
    }
}
