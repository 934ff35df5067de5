package app.navigation;

import androidx.compose.runtime.MutableState;
import app.state2.n_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import q.f_2;

/**
 * Resets a shared state value and then runs a callback; the variant picks the reset value, and the
 * callback's failures never escape.
 */
public final class ResetValueAction implements Function0 {
    public final int variant;
    public final MutableState state;
    public final n_2 callback;

    public ResetValueAction(MutableState mutableState, n_2 actionBlock, int i) {
        this.variant = i;
        this.state = mutableState;
        this.callback = actionBlock;
    }

    @Override
    public final Object invoke() {
        // Every variant resets the state and then runs the callback, ignoring any failure of it
        switch (variant) {
            case 0:
                n_2 actionBlock = callback;
                // Variant 0 resets to false; the state is cleared before the callback runs, so the
                // callback already sees the reset value.
                state.setValue(Boolean.FALSE);
                try {
                    actionBlock.b();
                    return Unit.INSTANCE;
                } catch (Throwable unused) {
                    return Unit.INSTANCE;
                }

            case 1:
                n_2 actionBlock2 = callback;
                // Variants 1 and any other number both reset to null, so their behaviour is the
                // same.
                state.setValue(null);
                try {
                    actionBlock2.b();
                    return Unit.INSTANCE;
                } catch (Throwable unused2) {
                    return Unit.INSTANCE;
                }

            default:
                n_2 actionBlock3 = callback;
                state.setValue(null);
                try {
                    actionBlock3.b();
                    return Unit.INSTANCE;
                } catch (Throwable unused3) {
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * This constructor always uses variant 0; the scope argument is not stored.
     */
    public ResetValueAction(f_2 scope, MutableState mutableState, n_2 actionBlock) {
        this.variant = 0;
        this.state = mutableState;
        this.callback = actionBlock;
    }
}
