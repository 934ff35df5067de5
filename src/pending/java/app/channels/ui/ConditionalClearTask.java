package app.channels.ui;

import app.channels.Checks;
import app.lambda.SuspendBlock;
import continuation.Resumable;
import focus.FocusHandle;
import functions.BiFunc;
import runtime.ValueState;
import util.UnitValue;
import v4.Scope;

/**
 * Requests focus on a handle unless the current state is RENAME.
 */
public final class ConditionalClearTask extends SuspendBlock implements BiFunc {
    public Object scope;
    public final ValueState state;
    public final FocusHandle handle;

    public ConditionalClearTask(ValueState state, FocusHandle handle, Resumable continuation) {
        super(2, continuation);
        this.state = state;
        this.handle = handle;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        ConditionalClearTask conditionalClearTask = (ConditionalClearTask) create((Resumable) continuationArg, (Scope) scopeArg);
        UnitValue unit = UnitValue.INSTANCE;
        conditionalClearTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Resumable create(Resumable continuation, Object scope) {
        ConditionalClearTask conditionalClearTask = new ConditionalClearTask(this.state, this.handle, continuation);
        conditionalClearTask.scope = scope;
        return conditionalClearTask;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        // Reference comparison is enough because EpisodeInfo values are enum constants.
        if ((EpisodeInfo) this.state.getValue() != EpisodeInfo.RENAME) {
            FocusHandle handle = this.handle;
            // A failing focus request is ignored, so this block never fails because of focus.
            try {
                handle.request();
            } catch (Throwable ignored) {
            }
        }
        return UnitValue.INSTANCE;
    }
}
