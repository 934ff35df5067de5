/*
 * Runs as a no-argument callback that always runs the before callback first, then acts on its
 * CategorySummary through the view model. Kind 0 executes a RepositoryActionLambda against
 * ActionTarget.INSTANCE with a new ServiceFactory. Kind 1 calls moveToBottom. Any other kind calls
 * editRule.
 */
package app.ui.hide;

import app.compose.ServiceFactory;
import app.settings.RepositoryActionLambda;
import com.telvivik.player.data.hide.CategorySummary;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchAction implements Function0 {
    public final Function0 before;
    public final ChannelHideViewModel navigator;
    public final CategorySummary item;
    public final int kind;

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0:
                // In every branch, before runs ahead of the view-model call. If it throws, the
                // view model is not reached.
                before.invoke();
                ChannelHideViewModel navigator = this.navigator;
                CategorySummary item = this.item;
                ActionTarget target = ActionTarget.INSTANCE;
                RepositoryActionLambda action = new RepositoryActionLambda(navigator, item, null, 10);
                navigator.execute(target, new ServiceFactory(7), action);
                return Unit.INSTANCE;
            case 1:
                before.invoke();
                this.navigator.moveToBottom(this.item);
                return Unit.INSTANCE;
            default:
                before.invoke();
                this.navigator.editRule(this.item);
                return Unit.INSTANCE;
        }
    }

    public DispatchAction(final Function0 before, final ChannelHideViewModel navigator, final CategorySummary item, final int kind) {
        this.kind = kind;
        this.before = before;
        this.navigator = navigator;
        this.item = item;
    }
}
