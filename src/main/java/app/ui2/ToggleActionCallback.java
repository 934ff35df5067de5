/*
 * Zero-argument callback whose int variant picks an action on the catchup view model and a boolean
 * Compose state. Variants 0, 2 and 3 set favourites to the opposite of the state's current value.
 * Variant 1 empties the saved "mobileQuery" entry and sets the state false. Any other value clears
 * the category and sets the state false.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ToggleActionCallback implements Function0 {
    public final int variant;
    public final CatchupViewModel viewModel;
    public final MutableState state;

    public ToggleActionCallback(CatchupViewModel filterState, MutableState mutableState, int i) {
        this.variant = i;
        this.viewModel = filterState;
        this.state = mutableState;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The new favourite flag comes from negating the state, not from the view model,
                // and this branch does not write the state itself.
                boolean z = !PlayerScreensKt.readBooleanState(this.state);
                this.viewModel.setFavorites(z);
                return Unit.INSTANCE;
            case 1:
                this.viewModel.getSavedState().set("mobileQuery", "");
                Boolean bool = Boolean.FALSE;
                this.state.setValue(bool);
                return Unit.INSTANCE;
            case 2:
                boolean z2 = !PlayerScreensKt.readBooleanState(this.state);
                this.viewModel.setFavorites(z2);
                return Unit.INSTANCE;
            case 3:
                boolean z3 = !PlayerScreensKt.readBooleanState(this.state);
                this.viewModel.setFavorites(z3);
                return Unit.INSTANCE;
            default:
                this.viewModel.setCategory(null);
                PlayerScreensKt.setBooleanState(this.state, false);
                return Unit.INSTANCE;
        }
    }
}
