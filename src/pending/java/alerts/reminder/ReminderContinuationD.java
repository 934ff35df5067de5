/*
 * Resume frame for SuspendAdapter.drain: t keeps the delivered result, sets the sign bit of label
 * and re-enters drain with this frame as its only argument.
 */
package alerts.reminder;

import app.flow.SuspendAdapter;

public final class ReminderContinuationD extends c4.c_2 {
    public final SuspendAdapter outer;
    public Object result;
    public int label;

    public ReminderContinuationD(SuspendAdapter suspendAdapter, a4.d_2 continuation) {
        super(continuation);
        this.outer = suspendAdapter;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.drain(this);
    }
}
