/*
 * Zero-argument callback that carries an index and one target. The constructor used fixes the
 * variant: built with an int state, it writes the index into that state; built with a
 * PlayerViewModel, it asks the view model to remove the slot at that index.
 */
package app.ui2;

import androidx.compose.runtime.MutableIntState;
import app.data.filter.PlayerViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class IndexActionCallback implements Function0 {
    public final int variant;
    public final int index;
    /**
     * Typed as Object because it holds either a MutableIntState or a PlayerViewModel; the variant
     * tells invoke which cast is valid.
     */
    public final Object target;

    public IndexActionCallback(int i, MutableIntState catchupState) {
        this.variant = 0;
        this.index = i;
        this.target = catchupState;
    }

    public IndexActionCallback(PlayerViewModel playerViewModel, int i) {
        this.variant = 1;
        this.target = playerViewModel;
        this.index = i;
    }

    @Override // app.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ((MutableIntState) this.target).setIntValue(this.index);
                return Unit.INSTANCE;
            default:
                ((PlayerViewModel) this.target).removeSlot(this.index);
                return Unit.INSTANCE;
        }
    }
}
