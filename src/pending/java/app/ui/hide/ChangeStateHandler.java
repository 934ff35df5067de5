package app.ui.hide;

/**
 * Takes a new index and publishes a copy of the moving state at that index with the committed flag
 * false.
 */
public final class ChangeStateHandler implements j4.c_2 {
    public final int index;
    public final HideListState pageState;
    public final MovingState state;

    public ChangeStateHandler(HideListState pageState, MovingState state, int index) {
        this.index = index;
        this.pageState = pageState;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                int newIndex = ((Number) obj).intValue();
                // The argument 23 is passed to copy in every branch, so all indexes behave alike.
                this.pageState.setResultState(MovingState.copy(this.state, newIndex, false, 23));
                return W3.B_2.a;
            case 1:
                int newIndex2 = ((Number) obj).intValue();
                this.pageState.setResultState(MovingState.copy(this.state, newIndex2, false, 23));
                return W3.B_2.a;
            default:
                int newIndex3 = ((Number) obj).intValue();
                this.pageState.setResultState(MovingState.copy(this.state, newIndex3, false, 23));
                return W3.B_2.a;
        }
    }
}
