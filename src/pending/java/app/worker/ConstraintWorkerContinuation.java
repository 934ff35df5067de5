/*
 * Holds the resumption state for ConstraintTrackingWorker.p. On resume, it stores the value, marks
 * labelBits with its sign bit and calls p with the worker, three null arguments and itself.
 */
package app.worker;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.lambda.ContinuationImpl;

public final class ConstraintWorkerContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public final ConstraintTrackingWorker this$0;

    public ConstraintWorkerContinuation(ConstraintTrackingWorker constraintTrackingWorker, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = constraintTrackingWorker;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.labelBits |= Integer.MIN_VALUE;
        return ConstraintTrackingWorker.p(this.this$0, null, null, null, this);
    }
}
