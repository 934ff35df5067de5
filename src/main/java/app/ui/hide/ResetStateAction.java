/*
 * Runs as a no-argument callback bound to one MutableState, with kind choosing the value written
 * on each invoke. Kinds 0, 1, 2, 10 and 15 write FALSE, and kinds 3 and 4 write TRUE. Kinds 5 to
 * 9, 11 to 14, 17 and any other value write null. Kind 16 instead calls GuideScreenKtKt.setFlag
 * with true. Every kind returns Unit. ComputeStateAction builds this with kinds 0 and 1, so in
 * both of its cases stateG is set to FALSE.
 */
package app.ui.hide;

import androidx.compose.runtime.MutableState;
import app.guide.GuideScreenKtKt;
import app.home.RenewComposablesKtKt;
import app.series.DetailComposablesKtKt;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {
    public final MutableState state;
    public final int kind;
    
    @Override
    public final Object invoke() {
        final Unit unit = Unit.INSTANCE;
        // The field is copied to a local once, so every branch writes to the same state object.
        final MutableState state = this.state;
        switch (this.kind) {
            case 0: {
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 1: {
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 2: {
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 3: {
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 4: {
                float spacing = RenewComposablesKtKt.getItemSpacing();
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 5:
                state.setValue(null);
                return unit;
            case 6:
                state.setValue(null);
                return unit;
            case 7:
                state.setValue(null);
                return unit;
            case 8:
                state.setValue(null);
                return unit;
            case 9:
                state.setValue(null);
                return unit;
            case 10: {
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 11:
                state.setValue(null);
                return unit;
            case 12:
                state.setValue(null);
                return unit;
            case 13:
                state.setValue(null);
                return unit;
            case 14:
                state.setValue(null);
                return unit;
            case 15:
                state.setValue(Boolean.FALSE);
                return unit;
            case 16:
                // Kind 16 is the only case that delegates the write instead of calling setValue
                // directly.
                GuideScreenKtKt.setFlag(state, true);
                return unit;
            case 17:
                state.setValue(null);
                return unit;
            default: {
                var textStyle = DetailComposablesKtKt.getDefaultTextStyle();
                state.setValue(null);
                return unit;
            }
        }
    }
    
    /**
     * Here kind comes first, unlike the other callbacks in this package, which take it last. Keep
     * this order in mind when adding call sites.
     */
    public ResetStateAction(final int kind, final MutableState state) {
        this.kind = kind;
        this.state = state;
    }
}
