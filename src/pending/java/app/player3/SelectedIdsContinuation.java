/*
 * Holds the resumption state for SuspendTask.emit. On resume, invokeSuspend saves the value in
 * result, sets the sign bit of labelBits and calls source.emit with itself. flowState and
 * selectedIds are extra slots that this class never writes.
 */
package app.player3;

import app.player.sync.SuspendTask;

import flow.FlowCollector;

import java.util.Set;

import coroutines.Continuation;

import app.lambda.ContinuationImpl;

public final class SelectedIdsContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public FlowCollector flowState;
    public Set selectedIds;
    public final SuspendTask source;

    public SelectedIdsContinuation(SuspendTask suspendTask, Continuation continuation) {
        super(continuation);
        this.source = suspendTask;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.labelBits |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
