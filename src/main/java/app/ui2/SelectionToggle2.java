/*
 * Click handler that writes an int into an integer selection state. Kind 0 always sets the value;
 * any other kind toggles it.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class SelectionToggle2 implements Function0 {
    public final int kind;
    public final MutableState state;
    public final int value;

    public SelectionToggle2(int value, MutableState state, int kind) {
        this.kind = kind;
        this.value = value;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // Kind 0 sets the value even when it is already selected, so repeated clicks keep
                // it selected.
                this.state.setValue(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            default:
                // selecting the already selected value clears the selection
                Integer num = (Integer) this.state.getValue();
                int i = this.value;
                // For example, with value 3: state 5 or null becomes 3, and state 3 becomes null.
                this.state.setValue((num == null || num.intValue() != i) ? Integer.valueOf(i) : null);
                return Unit.INSTANCE;
        }
    }
}
