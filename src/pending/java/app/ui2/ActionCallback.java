package app.ui2;

import app.functions.Function0;
import util.Unit;

/**
 * Reset actions on FilterState; variant 0 and variant 1 do the same thing.
 */
public final class ActionCallback implements Function0 {
    public final int variant;
    public final FilterState viewModel;

    public ActionCallback(FilterState filterState, int i) {
        this.variant = i;
        this.viewModel = filterState;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.selectedFlow.setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.selectedFlow.setValue(null);
                return Unit.INSTANCE;
            case 2:
                // Writing null under both keys clears the saved playlist and category.
                androidx.lifecycle.N_2 savedState = this.viewModel.savedState;
                savedState.d(null, "mobilePlaylist");
                savedState.d(null, "mobileCategory");
                return Unit.INSTANCE;
            default:
                // Clears the category first and then the favourites filter.
                FilterState filterState = this.viewModel;
                filterState.setCategory(null);
                filterState.setFavorites(false);
                return Unit.INSTANCE;
        }
    }
}
