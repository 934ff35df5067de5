/*
 * Function0 that acts on a view model chosen by index: index 0 appends a space to the query in
 * SeriesViewModel2, and any other index calls ProfileViewModel2.setKidsMode(false).
 */
package app.series;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class QueryResetAction implements kotlin.jvm.functions.Function0 {
    public final androidx.lifecycle.ViewModel stateHolder;
    public final int index;

    public QueryResetAction(androidx.lifecycle.ViewModel viewModel, int i) {
        this.index = i;
        this.stateHolder = viewModel;
    }

    @Override
    public final Object invoke() {
        // stateHolder must be of the type its index expects, or the cast throws
        // ClassCastException.
        switch (this.index) {
            case 0:
                MutableStateFlow queryState = ((SeriesViewModel2) this.stateHolder).queryState;
                // Appending a space always yields a different string, so the state flow emits even
                // when the visible query is unchanged, and the debounced search in
                // SeriesViewModel2 runs again. Each call adds one more space.
                queryState.setValue(queryState.getValue() + " ");
                return kotlin.Unit.INSTANCE;
            default:
                ((app.profile.ui.ProfileViewModel2) this.stateHolder).setKidsMode(false);
                return kotlin.Unit.INSTANCE;
        }
    }
}
