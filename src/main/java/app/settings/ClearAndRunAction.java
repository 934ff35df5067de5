/*
 * Acts as a no-argument callback that either moves focus or records a focus target, depending on
 * which constructor built it. Kind 0 clears one state, tries the FocusRequester held in another
 * state, and falls back to its own fixed requester. Kind 1 sets one state to FALSE and stores its
 * requester in the other.
 */
package app.settings;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearAndRunAction implements Function0 {
    public final FocusRequester action;
    public final MutableState actionState;
    public final MutableState busyState;
    /**
     * Set by constructor overload: the order (state, state, requester) gives 0 and (requester,
     * state, state) gives 1.
     */
    public final int kind;

    public ClearAndRunAction(MutableState mutableState, MutableState mutableState2, FocusRequester actionBlock) {
        this.kind = 0;
        this.actionState = mutableState;
        this.busyState = mutableState2;
        this.action = actionBlock;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                FocusRequester actionBlock = this.action;
                // busyState is cleared before any focus request, so it ends up null even if both
                // requests fail.
                this.busyState.setValue(null);
                FocusRequester actionBlock2 = (FocusRequester) this.actionState.getValue();
                Unit unit2 = Unit.INSTANCE;
                boolean z = false;
                if (actionBlock2 != null) {
                    Object result;
                    try {
                        actionBlock2.requestFocus();
                        result = unit2;
                    } catch (Throwable th) {
                        // A throw from the stored action is caught and wrapped in Result.Failure, which is
                        // how failure is told apart from success below.
                        result = kotlin.ResultKt.createFailure(th);
                    }
                    if (!(result instanceof kotlin.Result.Failure)) {
                        z = true;
                    }
                }
                // Fall back to the default target when the stored one is missing or fails
                if (!z) {
                    // A failure of the fallback request is swallowed, so invoke returns Unit in
                    // every case.
                    try {
                        actionBlock.requestFocus();
                    } catch (Throwable ignored) {
                    }
                }
                return unit2;
            default:
                this.actionState.setValue(Boolean.FALSE);
                this.busyState.setValue(this.action);
                return Unit.INSTANCE;
        }
    }

    public ClearAndRunAction(FocusRequester actionBlock, MutableState mutableState, MutableState mutableState2) {
        this.kind = 1;
        this.action = actionBlock;
        this.actionState = mutableState;
        this.busyState = mutableState2;
    }
}
