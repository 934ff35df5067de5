/*
 * Sets the catch-up view model's selected category: variant 0 clears it to null and any other
 * variant sets the fixed marker string, so the variant given to the constructor decides which
 * selection an invoke makes.
 */
package app.ui2;

import app.catchup.CatchupViewModel;

public final class FavoritesCatchupAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final CatchupViewModel viewModel;

    public FavoritesCatchupAction(CatchupViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                viewModel.getSelectedCategoryState().setValue(null);
                return kotlin.Unit.INSTANCE;
            default:
                viewModel.getSelectedCategoryState().setValue("__catchup_favorites__");
                return kotlin.Unit.INSTANCE;
        }
    }
}
