package app.ui2;

import app.catchup.CatchupViewModel;

/**
 * Variant 0 clears the selected category with null; any other variant selects the sentinel
 * favorites key instead of a real category.
 */
public final class FavoritesCatchupAction implements j4.a_2 {
    public final int variant;
    public final CatchupViewModel viewModel;

    public FavoritesCatchupAction(CatchupViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object a() {
        switch (variant) {
            case 0:
                viewModel.selectedCategory.k(null);
                return W3.B_2.a;
            default:
                viewModel.selectedCategory.k("__catchup_favorites__");
                return W3.B_2.a;
        }
    }
}
