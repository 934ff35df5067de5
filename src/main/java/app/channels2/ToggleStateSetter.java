/*
 * A no-argument callback that sets the connecting flag of the captured DraroVioUiState to true and
 * returns Unit. Every arity value leads to the same assignment.
 */
package app.channels2;

import app.drarovio.DraroVioUiState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ToggleStateSetter implements Function0 {
    public final int arity;
    /**
     * Held by reference, so the write is visible to every holder of the same state object.
     */
    public final DraroVioUiState state;

    public ToggleStateSetter(DraroVioUiState state, int arity) {
        this.arity = arity;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (this.arity) {
            case 0: {
                this.state.connecting.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 1: {
                this.state.connecting.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            default: {
                this.state.connecting.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
        }
    }
}
