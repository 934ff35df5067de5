/*
 * Applies a chosen index to a PlayerViewModel and, when no Tile was supplied, also stores that
 * index in a Compose MutableState.
 */
package app.ui2;

import app.data.filter.PlayerViewModel;
import app.data.filter.Tile;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class SliderValueAction implements Function0 {
    public final int kind;
    public final PlayerViewModel store;
    public final int value;
    public final Tile optional;
    public final MutableState state;

    @Override
    public final Object invoke() {
        // Kind 0 and every other kind run the same steps, so kind does not change the result.
        switch (this.kind) {
            case 0: {
                final PlayerViewModel format = this.store;
                final int n = this.value;
                format.setSelectedIndex(n);
                // The state is written only when optional is null; with a Tile present it keeps
                // its old value. Example: value 3 with no Tile gives setSelectedIndex(3) and a
                // state of 3, boxed as an Integer.
                if (this.optional == null) {
                    Integer boxed = n;
                    this.state.setValue(boxed);
                }
                return Unit.INSTANCE;
            }
            default: {
                final PlayerViewModel format2 = this.store;
                final int value = this.value;
                format2.setSelectedIndex(value);
                if (this.optional == null) {
                    Integer boxed = value;
                    this.state.setValue(boxed);
                }
                return Unit.INSTANCE;
            }
        }
    }

    public SliderValueAction(final PlayerViewModel store, final int value, final Tile optional, final MutableState state, final int n) {
        this.kind = n;
        this.store = store;
        this.value = value;
        this.optional = optional;
        this.state = state;
    }
}
