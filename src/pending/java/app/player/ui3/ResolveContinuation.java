/*
 * Resume state for PlayerViewModel.runPlaybackLoop. When resumed, t stores the result, sets the
 * sign bit of label, and runs the loop again for the owning view model with this object.
 */
package app.player.ui3;

import kotlin.coroutines.Continuation;

public final class ResolveContinuation extends c4.c_2 {

    public int label;

    public Object result;

    public PlayerViewModel viewModel;

    public final PlayerViewModel owner;

    public ResolveContinuation(PlayerViewModel playerViewModel, Continuation continuation) {
        super(continuation);
        this.owner = playerViewModel;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return PlayerViewModel.runPlaybackLoop(this.owner, this);
    }
}
