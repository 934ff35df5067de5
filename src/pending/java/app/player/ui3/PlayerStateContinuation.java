/*
 * Resume state for SuspendTask.syncCollection. When resumed, t stores the result, sets the sign
 * bit of label, and calls syncCollection again with a null argument and this object.
 */
package app.player.ui3;

import app.player.sync.SuspendTask;
import kotlin.coroutines.Continuation;

public final class PlayerStateContinuation extends c4.c_2 {

    public int label;

    public Object result;

    public SuspendTask task;

    public final SuspendTask owner;

    public PlayerStateContinuation(SuspendTask suspendTask, Continuation continuation) {
        super(continuation);
        this.owner = suspendTask;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.syncCollection(null, this);
    }
}
