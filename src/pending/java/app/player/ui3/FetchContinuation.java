/*
 * Resume state for VodViewModel.fetchItem. When resumed, t stores the result, sets the sign bit of
 * label, and calls fetchItem again with a null argument and this object.
 */
package app.player.ui3;

public final class FetchContinuation extends c4.c_2 {

    public int label;

    public Object result;

    public String key;

    public VodViewModel viewModel;

    public final VodViewModel owner;

    public FetchContinuation(VodViewModel vodViewModel, c4.c_2 completion) {
        super(completion);
        this.owner = vodViewModel;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchItem(null, this);
    }
}
