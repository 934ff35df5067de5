/*
 * A no-argument action that resets a Compose MutableState and then asks a FocusRequester for
 * focus, discarding any Throwable that request raises. The variant picks the reset value: 0 writes
 * Boolean.FALSE and every other variant writes null. The second constructor fixes the variant at 0
 * and ignores its AnimatedContentScope argument. Each path returns Unit.
 */
package app.navigation;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.animation.AnimatedContentScope;

public final class ResetValueAction implements Function0 {
    /**
     * Selects the reset value: 0 means false, any other number means null.
     */
    public final int variant;
    public final MutableState state;
    public final FocusRequester callback;

    public ResetValueAction(MutableState mutableState, FocusRequester actionBlock, int i) {
        this.variant = i;
        this.state = mutableState;
        this.callback = actionBlock;
    }

    @Override
    public final Object invoke() {
        // Every variant resets the state and then runs the callback, ignoring any failure of it
        switch (variant) {
            case 0:
                FocusRequester actionBlock = callback;
                // The state is written before requestFocus, so the reset holds even when the focus
                // request throws.
                state.setValue(Boolean.FALSE);
                try {
                    actionBlock.requestFocus();
                    return Unit.INSTANCE;
                } catch (Throwable unused) {
                    return Unit.INSTANCE;
                }

            case 1:
                FocusRequester actionBlock2 = callback;
                state.setValue(null);
                try {
                    actionBlock2.requestFocus();
                    return Unit.INSTANCE;
                } catch (Throwable unused2) {
                    return Unit.INSTANCE;
                }

            // Behaves exactly like case 1, for example variant 7 also writes null.
            default:
                FocusRequester actionBlock3 = callback;
                state.setValue(null);
                try {
                    actionBlock3.requestFocus();
                    return Unit.INSTANCE;
                } catch (Throwable unused3) {
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * The scope is not stored; only state and focus requester are kept, with variant 0.
     */
    public ResetValueAction(AnimatedContentScope scope, MutableState mutableState, FocusRequester actionBlock) {
        this.variant = 0;
        this.state = mutableState;
        this.callback = actionBlock;
    }
}
