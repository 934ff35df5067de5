package app.channels.ui;

import app.channels.Checks;
import app.lambda.SuspendBlock;
import continuation.Resumable;
import focus.FocusHandle;
import functions.BiFunc;
import util.UnitValue;
import v4.Scope;

/**
 * Suspend block that requests focus on a handle. Each invoke works on a fresh copy made by create.
 */
public final class ClearCacheTask extends SuspendBlock implements BiFunc {
    public Object scope;
    public final FocusHandle handle;

    public ClearCacheTask(FocusHandle handle, Resumable continuation) {
        super(2, continuation);
        this.handle = handle;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        // A new task is built per call, so the captured scope is never shared between runs.
        ClearCacheTask task = (ClearCacheTask) create((Resumable) continuationArg, (Scope) scopeArg);
        UnitValue unit = UnitValue.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Resumable create(Resumable continuation, Object scope) {
        ClearCacheTask task = new ClearCacheTask(this.handle, continuation);
        task.scope = scope;
        return task;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resumed result is checked before any work, so a failed result stops the block.
        Checks.throwOnFailure(result);
        FocusHandle handle = this.handle;
        // Any failure from the focus request is swallowed; the block still completes with Unit.
        try {
            handle.request();
        } catch (Throwable ignored) {
        }
        return UnitValue.INSTANCE;
    }
}
