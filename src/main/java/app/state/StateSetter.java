/*
 * Flow collector that writes each emitted value straight into a Compose MutableState, so the state
 * tracks the latest emission. emit never suspends and returns Unit.INSTANCE.
 */
package app.state;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class StateSetter implements FlowCollector {
    /**
     * Stored case id. All four branches of emit call the same setValue, so the id does not change
     * what happens to the value.
     */
    public final int $r8$classId;
    public final MutableState state;

    public StateSetter(MutableState state, int i) {
        this.$r8$classId = i;
        this.state = state;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.$r8$classId) {
            case 0:
                this.state.setValue(obj);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(obj);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(obj);
                return Unit.INSTANCE;
            default:
                this.state.setValue(obj);
                return Unit.INSTANCE;
        }
    }
}
