/*
 * Resume frame for PreferenceFilterCollector.m: t keeps the delivered result, sets the sign bit of
 * label and calls m again with a null first argument and this frame.
 */
package alerts.reminder;

public final class ReminderContinuationH extends c4.c_2 {
    public final PreferenceFilterCollector outer;
    public Object result;
    public int label;

    public ReminderContinuationH(PreferenceFilterCollector collector, a4.d_2 continuation) {
        super(continuation);
        this.outer = collector;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.m(null, this);
    }
}
