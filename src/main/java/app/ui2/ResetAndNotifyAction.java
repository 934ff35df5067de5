/*
 * No-argument action that updates a CatchupViewModel from a stored Category and then calls a
 * callback. Both kind branches run the same three steps in the same order, so kind does not change
 * the result.
 */
package app.ui2;

import app.data.model.Category;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

// Clears the favourites filter, selects the category and reports false to the callback.
public final class ResetAndNotifyAction implements Function0 {
    public final int kind;
    public final CatchupViewModel viewModel;
    public final Category request;
    public final Function1 onResult;

    public ResetAndNotifyAction(CatchupViewModel catchupViewModel, Category source, Function1 popup, int n) {
        this.kind = n;
        this.viewModel = catchupViewModel;
        this.request = source;
        this.onResult = popup;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                this.viewModel.setFavorites(false);
                // The category id is read when the action runs, not when it is built.
                // setFavorites(false) always runs before setCategory.
                this.viewModel.setCategory(this.request.getId());
                // The callback fires last, after both view model updates, and always receives
                // FALSE.
                this.onResult.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 0:
                this.viewModel.setFavorites(false);
                this.viewModel.setCategory(this.request.getId());
                this.onResult.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
