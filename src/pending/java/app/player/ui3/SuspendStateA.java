/*
 * Suspension record for DownloadStateFlow.emit that keeps the resumed value and a state word
 * between suspensions.
 */
package app.player.ui3;

import a4.Continuation;
import app.lambda.ContinuationImpl;

public final class SuspendStateA extends ContinuationImpl {
    public final DownloadStateFlow owner;
    public int result;
    public Object label;

    public SuspendStateA(DownloadStateFlow owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.label = obj;
        // mark the continuation as resuming
        this.result |= Integer.MIN_VALUE;
        // emit is re-entered with a null value and this record, so it resumes from what is stored
        // here.
        return this.owner.emit(null, this);
    }
}
