/*
 * Zero-argument click handlers for one tag summary, each forwarding to the channel-hide view model
 * according to its variant. Variant 0 launches a load coroutine for the tag code. Variants 1 and 4
 * set the rule hidden or not hidden. Variants 2 and 3 move the category based on the summary's
 * first rank, and variant 5 and the default both toggle the rule.
 */
package app.hide.ui;

import com.telvivik.player.data.hide.TagSummary;
import functions.Function0;
import app.ui.hide.ChannelHideViewModel;
import app.ui.hide.HiddenLoadCoroutine;
import util.Unit;

public final class ItemClickAction implements Function0 {

    public final int variant;
    public final ChannelHideViewModel $viewModel;
    public final TagSummary $item;

    public ItemClickAction(ChannelHideViewModel channelHideViewModel, TagSummary tagSummary, int i) {
        this.variant = i;
        this.$viewModel = channelHideViewModel;
        this.$item = tagSummary;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                String code = this.$item.getCode();
                ChannelHideViewModel channelHideViewModel = this.$viewModel;
                // The code is read from the summary at click time and handed, with the view model,
                // to the coroutine that launchUpdate runs.
                channelHideViewModel.launchUpdate(1, new HiddenLoadCoroutine(channelHideViewModel, code, null, 1), false);
                return Unit.INSTANCE;
            case 1:
                // Variants 1 and 4 differ only in the boolean passed to setRuleHidden.
                this.$viewModel.setRuleHidden(this.$item, true);
                return Unit.INSTANCE;
            case 2:
                // Example: with a first rank of 5 this passes 3, while variant 3 passes 5
                // unchanged.
                this.$viewModel.moveCategory(this.$item.getFirstRank() - 2, this.$item.getCode());
                return Unit.INSTANCE;
            case 3:
                this.$viewModel.moveCategory(this.$item.getFirstRank(), this.$item.getCode());
                return Unit.INSTANCE;
            case 4:
                this.$viewModel.setRuleHidden(this.$item, false);
                return Unit.INSTANCE;
            case 5:
                this.$viewModel.toggleRule(this.$item);
                return Unit.INSTANCE;
            default:
                this.$viewModel.toggleRule(this.$item);
                return Unit.INSTANCE;
        }
    }
}
