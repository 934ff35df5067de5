package app.series;

import y4.o0_2;

/**
 * Zero-argument action; index 0 touches the search query, any other index clears kids mode on a
 * profile view model.
 */
public final class QueryResetAction implements j4.a_2 {
    public final androidx.lifecycle.X_2 stateHolder;
    public final int index;

    public QueryResetAction(androidx.lifecycle.X_2 viewModel, int i) {
        this.index = i;
        this.stateHolder = viewModel;
    }

    @Override
    public final Object a() {
        switch (this.index) {
            case 0:
                o0_2 queryState = ((SeriesViewModel2) this.stateHolder).queryState;
                // Appending a space changes the value so the query flow emits again even when the
                // text is otherwise the same.
                queryState.k(queryState.getValue() + " ");
                return W3.B_2.a;
            default:
                ((app.profile.ui.ProfileViewModel2) this.stateHolder).setKidsMode(false);
                return W3.B_2.a;
        }
    }
}
