/*
 * Acts as a no-argument callback that resets one Compose state to null and then writes a stored
 * string into a second state, returning Unit.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class ClearStateAction implements Function0 {

    public final int kind;

    public final String value;

    public final MutableState state;

    public final MutableState target;

    public ClearStateAction(String value,
        MutableState state,
        MutableState target,
        int kind) {
        this.kind = kind;
        this.value = value;
        this.state = state;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The kind field does not change the outcome: every branch clears state first and then
        // sets target to value.
        switch (kind) {
            case 0:
                this.state.setValue(null);
                this.target.setValue(this.value);
                return Unit.INSTANCE;
            default:
                this.state.setValue(null);
                this.target.setValue(this.value);
                return Unit.INSTANCE;
        }
    }

}
