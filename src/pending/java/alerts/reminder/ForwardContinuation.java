/*
 * Resume frame for SuspendStateDispatcher.m: t keeps the delivered result, sets the sign bit of
 * label and calls m again with a null first argument and this frame.
 */
package alerts.reminder;

import app.settings.SuspendStateDispatcher;

public final class ForwardContinuation extends c4.c_2 {
    public final SuspendStateDispatcher outer;
    public Object result;
    public int label;

    public ForwardContinuation(SuspendStateDispatcher dispatcher, a4.d_2 continuation) {
        super(continuation);
        this.outer = dispatcher;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.m(null, this);
    }
}
