/*
 * Holds the state of a suspended DownloadStateFlow.emit call; its fields match SuspendStateA.
 */
package app.player.ui3;

import a4.Continuation;
import app.lambda.ContinuationImpl;

public final class SuspendStateE extends ContinuationImpl {
    public final DownloadStateFlow owner;
    public int result;
    public Object label;

    public SuspendStateE(DownloadStateFlow owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.label = obj;
        // mark the continuation as resuming
        this.result |= Integer.MIN_VALUE;
        // emit is called again with null and this record, so it must take its state from here.
        return this.owner.emit(null, this);
    }
}
