/*
 * Coroutine body that deletes the file at a captured path and returns the result wrapped in an
 * Outcome. invoke builds a fresh copy through create and runs invokeSuspend directly, returning
 * its value.
 */
package app.channels.ui;

import app.channels.Checks;
import app.lambda.SuspendBlock;
import continuation.Resumable;
import functions.BiFunc;
import util.Outcome;
import util.OutcomeFailure;
import util.UnitValue;
import v4.Scope;

import java.io.File;

public final class DeleteFileTask extends SuspendBlock implements BiFunc {
    public Object scope;
    public final String path;

    public DeleteFileTask(String path, Resumable continuation) {
        super(2, continuation);
        this.path = path;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        // Unlike the focus and trim tasks, invoke returns the body's Outcome instead of Unit.
        return ((DeleteFileTask) create((Resumable) continuationArg, (Scope) scopeArg)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Resumable create(Resumable continuation, Object scope) {
        DeleteFileTask task = new DeleteFileTask(this.path, continuation);
        task.scope = scope;
        return task;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        String path = this.path;
        Object outcome;
        // File.delete returns false rather than throwing when nothing is deleted; any thrown
        // Throwable is wrapped in OutcomeFailure instead of escaping.
        try {
            outcome = new File(path).delete();
        } catch (Throwable th) {
            outcome = new OutcomeFailure(th);
        }
        return new Outcome(outcome);
    }
}
