/*
 * Row action callback for one CategorySummary that dispatches, by kind, to a single view-model
 * operation on that item. Kind 0 runs runAction with ActionToken, a ServiceFactory and a
 * RepositoryActionLambda over the item. The other kinds call moveToBottom, toggleChannelHidden,
 * editRule, saveRename or resetState. Kinds 2 and 5 are identical, as are kind 4 and the default.
 * Where the view model takes keys, the item's kind and name are passed rather than the object
 * itself.
 */
package app.hide.ui;

import app.function.Function0;
import app.settings.RepositoryActionLambda;
import app.compose.ServiceFactory;
import app.ui.hide.ActionToken;
import app.ui.hide.ChannelHideViewModel;
import com.telvivik.player.data.hide.CategorySummary;
import util.Unit;

public final class HideItemActions implements Function0 {
    public final int kind;
    public final CategorySummary item;
    public final ChannelHideViewModel viewModel;

    public HideItemActions(ChannelHideViewModel channelHideViewModel, CategorySummary categorySummary, int i) {
        this.kind = i;
        this.viewModel = channelHideViewModel;
        this.item = categorySummary;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The item goes into the RepositoryActionLambda, not directly into runAction,
                // together with code 10.
                this.viewModel.runAction(ActionToken.INSTANCE, new ServiceFactory(7), new RepositoryActionLambda(this.viewModel, this.item, null, 10));
                return Unit.INSTANCE;
            case 1:
                this.viewModel.moveToBottom(this.item);
                return Unit.INSTANCE;
            case 2:
                this.viewModel.toggleChannelHidden(this.item);
                return Unit.INSTANCE;
            case 3:
                this.viewModel.editRule(this.item);
                return Unit.INSTANCE;
            case 4:
                // saveRename receives the item's kind and name, with null as the third argument.
                this.viewModel.saveRename(this.item.getKind(), this.item.getName(), null);
                return Unit.INSTANCE;
            case 5:
                this.viewModel.toggleChannelHidden(this.item);
                return Unit.INSTANCE;
            case 6:
                // resetState is keyed the same way as saveRename, by the item's kind and name.
                this.viewModel.resetState(this.item.getKind(), this.item.getName());
                return Unit.INSTANCE;
            default:
                this.viewModel.saveRename(this.item.getKind(), this.item.getName(), null);
                return Unit.INSTANCE;
        }
    }
}
