package app.navigation;

import announcement.actions.CatchupRepository;

/**
 * Suspend lambda that asks the catch-up repository for a refresh with both flags set to true.
 */
public final class ToggleRefreshLambda extends c4.i_2 implements j4.e_2 {
    public final CatchupRepository refresher;

    public ToggleRefreshLambda(CatchupRepository catchupRepository, a4.d_2 continuation) {
        super(2, continuation);
        this.refresher = catchupRepository;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        // A fresh instance is built for every invocation so each run has its own continuation
        // state.
        return ((ToggleRefreshLambda) p((a4.d_2) obj2, (v4.x_2) obj)).t(W3.B_2.a);
    }

    @Override
    public final a4.d_2 p(a4.d_2 continuation, Object obj) {
        return new ToggleRefreshLambda(this.refresher, continuation);
    }

    @Override
    public final Object t(Object obj) {
        // Rethrows a failure carried in the resumed result before any work is done.
        P.I_2.B(obj);
        this.refresher.refresh(true, true);
        return W3.B_2.a;
    }
}
