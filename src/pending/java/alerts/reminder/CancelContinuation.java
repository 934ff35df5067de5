/*
 * Resume frame for RecentUidsCollector.m: t keeps the delivered result, sets the sign bit of label
 * and calls m again with a null first argument and this frame.
 */
package alerts.reminder;

import app.homescreen.RecentUidsCollector;

public final class CancelContinuation extends c4.c_2 {

    public final RecentUidsCollector outer;
    public Object result;
    public int label;

    public CancelContinuation(RecentUidsCollector observer, a4.d_2 continuation) {
        super(continuation);
        this.outer = observer;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.m(null, this);
    }
}
