/*
 * On resume, t stores the delivered result in value, marks stage and re-enters emit with a null
 * first argument and this object, so emit can read value and stage back from it.
 */
package app.ui2;

import app.player.sync.SuspendTask;

/**
 * Continuation state for SuspendTask.emit.
 */
public final class RepositoryContinuation extends c4.c_2 {
    public int stage;
    public final SuspendTask repository;
    public Object value;
    public RepositoryContinuation(SuspendTask task, a4.d_2 completion) {
        super(completion);
        this.repository = task;
    }

    @Override
    public final Object t(Object result) {
        this.value = result;
        // OR-ing in the sign bit keeps the lower bits; stage 1 becomes -2147483647, and repeating
        // the step changes nothing further.
        this.stage |= Integer.MIN_VALUE;
        return this.repository.emit(null, this);
    }
}
