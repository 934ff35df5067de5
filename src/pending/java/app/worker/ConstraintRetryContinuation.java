/*
 * Holds the resumption state for ConstraintTrackingWorker.q. When resumed, it saves the value,
 * sets the sign bit of labelBits and calls q again with the owning worker and itself. flowState
 * and worker are extra slots that this class never writes.
 */
package app.worker;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.lambda.ContinuationImpl;

import workcore.WorkState;

public final class ConstraintRetryContinuation extends ContinuationImpl {
    public WorkState flowState;
    public final ConstraintTrackingWorker owner;
    public ConstraintTrackingWorker worker;
    public Object result;
    public int labelBits;

    public ConstraintRetryContinuation(ConstraintTrackingWorker constraintTrackingWorker, ContinuationImpl continuation) {
        super(continuation);
        this.owner = constraintTrackingWorker;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.labelBits |= Integer.MIN_VALUE;
        return ConstraintTrackingWorker.q(this.owner, this);
    }
}
