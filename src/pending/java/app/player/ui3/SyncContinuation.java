/*
 * Resume state for PlayerViewModel.advanceToNextItem. When resumed, t stores the result, sets the
 * sign bit of label, and calls advanceToNextItem again with this object.
 */
package app.player.ui3;

import app.data.model.Episode;

public final class SyncContinuation extends c4.c_2 {

    public int label;

    public Object result;

    public Episode episode;

    public PlayerViewModel viewModel;

    public final PlayerViewModel owner;

    public SyncContinuation(PlayerViewModel playerViewModel, c4.c_2 completion) {
        super(completion);
        this.owner = playerViewModel;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.advanceToNextItem(this);
    }
}
