/*
 * Resume frame for ReminderScheduler.onAlarmFired; mutex, key and value hold its locals between
 * steps, and t re-enters it with a null first argument and this frame after setting the sign bit
 * of label.
 */
package alerts.reminder;

public final class ReminderContinuationC extends c4.c_2 {
    public E4.d_2 mutex;
    public String key;
    public final ReminderScheduler outer;
    public Object result;
    public Object value;
    public int label;

    public ReminderContinuationC(ReminderScheduler reminderScheduler, c4.c_2 continuationImpl) {
        super(continuationImpl);
        this.outer = reminderScheduler;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.onAlarmFired(null, this);
    }
}
