package app.player.ui3;

import kotlin.coroutines.Continuation;

/**
 * Resumption state for VodPlayerViewModel.runPlaybackLoop, which keeps its working view model here
 * across suspensions.
 */
public final class ResolveContinuation extends c4.c_2 {

    public int label;

    public Object result;

    public VodPlayerViewModel viewModel;

    public final VodPlayerViewModel owner;

    public ResolveContinuation(VodPlayerViewModel playerViewModel, Continuation continuation) {
        super(continuation);
        this.owner = playerViewModel;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        // Marks this as a resumption so the loop restores its state instead of starting again.
        this.label |= Integer.MIN_VALUE;
        return VodPlayerViewModel.runPlaybackLoop(this.owner, this);
    }
}
