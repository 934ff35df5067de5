package app.ui.hide;

/**
 * Observable state holders for the hide list screen; every holder starts out null.
 */
public final class HideListState {

    public final O.f0_2 pageState = O.c_2.Q(null, O.S_2.i);
    public final O.f0_2 errorState = O.c_2.Q(null, O.S_2.i);
    public final O.f0_2 loadingState = O.c_2.Q(null, O.S_2.i);
    public final O.f0_2 resultState = O.c_2.Q(null, O.S_2.i);
    public final O.f0_2 selectionState = O.c_2.Q(null, O.S_2.i);

    /**
     * Background jobs kept for the screen; they stay null until they are assigned.
     */
    public f0.n_2 loadJob;

    public f0.n_2 prefetchJob;

    public HideListState() {
    }

    /**
     * This cast assumes the page state holds a FollowKey or null.
     */
    public final FollowKey getPageState() {
        return (FollowKey) this.pageState.getValue();
    }

    public final MovingState getResultState() {
        return (MovingState) this.resultState.getValue();
    }

    public final void setPageState(FollowKey followKey) {
        this.pageState.setValue(followKey);
    }

    public final void setResultState(MovingState movingState) {
        this.resultState.setValue(movingState);
    }

    public final void setErrorState(HideBanner hideBanner) {
        this.errorState.setValue(hideBanner);
    }
}
