/*
 * Zero-argument callback whose action is picked by the int given at construction. Variants 0 and 1
 * clear the view model's selection, 2 clears the playlist and category entries in its saved state,
 * and any other value clears the category and turns favourites off. Each call returns Unit.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ActionCallback implements Function0 {
    public final int variant;
    public final CatchupViewModel viewModel;

    public ActionCallback(CatchupViewModel filterState, int i) {
        this.variant = i;
        this.viewModel = filterState;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.viewModel.getSelectedFlow().setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.getSelectedFlow().setValue(null);
                return Unit.INSTANCE;
            case 2:
                // The two saved-state keys are cleared together, so both the playlist and the
                // category are left unset by this variant.
                androidx.lifecycle.SavedStateHandle savedState = this.viewModel.getSavedState();
                savedState.set("mobilePlaylist", null);
                savedState.set("mobileCategory", null);
                return Unit.INSTANCE;
            default:
                // Reached for any variant other than 0, 1 or 2, including negative values.
                CatchupViewModel filterState = this.viewModel;
                filterState.setCategory(null);
                filterState.setFavorites(false);
                return Unit.INSTANCE;
        }
    }
}
