package app.settings;

/**
 * Kind 0 runs a stored action and falls back to a default; kind 1 resets a flag and stores the
 * action.
 */
public final class ClearAndRunAction implements j4.a_2 {
    public final f0.n_2 action;
    public final O.Y_2 actionState;
    public final O.Y_2 busyState;
    public final int kind;

    public ClearAndRunAction(O.Y_2 mutableState, O.Y_2 mutableState2, f0.n_2 actionBlock) {
        this.kind = 0;
        this.actionState = mutableState;
        this.busyState = mutableState2;
        this.action = actionBlock;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                f0.n_2 actionBlock = this.action;
                // The busy state is cleared before anything runs, so it is already null even if
                // both actions throw.
                this.busyState.setValue(null);
                f0.n_2 actionBlock2 = (f0.n_2) this.actionState.getValue();
                W3.B_2 unit2 = W3.B_2.a;
                boolean z = false;
                if (actionBlock2 != null) {
                    Object result;
                    try {
                        actionBlock2.b();
                        result = unit2;
                    } catch (Throwable th) {
                        // A throw from the stored action is caught and wrapped in W3.j_2, which is
                        // how failure is told apart from success below.
                        result = new W3.j_2(th);
                    }
                    if (!(result instanceof W3.j_2)) {
                        z = true;
                    }
                }
                // Fall back to the default target when the stored one is missing or fails
                if (!z) {
                    // Any throw from the fallback is swallowed, so this call always returns unit.
                    try {
                        actionBlock.b();
                    } catch (Throwable ignored) {
                    }
                }
                return unit2;
            default:
                // Kind 1 writes FALSE to the first state and puts the action into the second.
                this.actionState.setValue(Boolean.FALSE);
                this.busyState.setValue(this.action);
                return W3.B_2.a;
        }
    }

    public ClearAndRunAction(f0.n_2 actionBlock, O.Y_2 mutableState, O.Y_2 mutableState2) {
        this.kind = 1;
        this.action = actionBlock;
        this.actionState = mutableState;
        this.busyState = mutableState2;
    }
}
