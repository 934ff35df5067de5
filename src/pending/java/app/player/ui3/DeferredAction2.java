/*
 * Zero-argument callback that forwards to PlayerComponents.handleAction. It passes 0 when kind is
 * 0 and 1 for any other kind, along with the captured PlaybackState, action and PlayerViewModel.
 * The constructor takes kind, state, action, view model in that order, which differs from the
 * field order.
 */
package app.player.ui3;

import app.player2.PlaybackState;
import j4.Function0;
import W3.Unit;

public final class DeferredAction2 implements Function0 {
    public final int kind;
    public final PlaybackState $context;
    public final PlayerViewModel $viewModel;
    public final Function0 $action;

    public DeferredAction2(int i, PlaybackState playbackState, Function0 function0, PlayerViewModel playerViewModel) {
        this.kind = i;
        this.$context = playbackState;
        this.$viewModel = playerViewModel;
        this.$action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PlayerComponents.handleAction(0, this.$context, this.$action, this.$viewModel);
                return Unit.INSTANCE;
            // Any kind other than 0, including negative values, reaches this branch and passes 1.
            default:
                PlayerComponents.handleAction(1, this.$context, this.$action, this.$viewModel);
                return Unit.INSTANCE;
        }
    }
}
