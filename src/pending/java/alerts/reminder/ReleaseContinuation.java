/*
 * Resume frame for SuspendTask.applySeriesFilter; Z$0 and task hold its locals between steps, and
 * t re-enters it with a null first argument and this frame after setting the sign bit of label.
 */
package alerts.reminder;

import app.player.sync.SuspendTask;

public final class ReleaseContinuation extends c4.c_2 {
    public boolean Z$0;
    public SuspendTask task;
    public final SuspendTask outer;
    public Object result;
    public int label;

    public ReleaseContinuation(SuspendTask suspendTask, a4.d_2 continuation) {
        super(continuation);
        this.outer = suspendTask;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.applySeriesFilter(null, this);
    }
}
