/*
 * Zero-argument callback that launches a RepositoryActionLambda for the stored channel through
 * FilterState.launchTask. The variant 0 branch and the default branch build the same task with the
 * same arguments, including null and 6, so the variant does not change the outcome.
 */
package app.ui2;

import app.data.model.Channel;
import app.functions.Function0;
import app.settings.RepositoryActionLambda;
import util.Unit;

public final class EnqueueActionCallback implements Function0 {
    public final int variant;
    public final FilterState viewModel;
    public final Channel target;

    public EnqueueActionCallback(FilterState filterState, Channel channel, int i) {
        this.variant = i;
        this.viewModel = filterState;
        this.target = channel;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Channel channel = this.target;
                FilterState viewModel = this.viewModel;
                // Calling getClass on a null view model throws NullPointerException before the
                // task is built.
                viewModel.getClass();
                viewModel.launchTask(new RepositoryActionLambda(viewModel, channel, null, 6));
                return Unit.INSTANCE;
            default:
                Channel channel2 = this.target;
                FilterState viewModel2 = this.viewModel;
                viewModel2.getClass();
                viewModel2.launchTask(new RepositoryActionLambda(viewModel2, channel2, null, 6));
                return Unit.INSTANCE;
        }
    }
}
