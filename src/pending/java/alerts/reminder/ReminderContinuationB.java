/*
 * Resume frame for ReminderScheduler.deliver; scheduler holds a local between steps, and t
 * re-enters deliver with a null first argument and this frame after setting the sign bit of label.
 */
package alerts.reminder;

public final class ReminderContinuationB extends c4.c_2 {
    public ReminderScheduler scheduler;
    public final ReminderScheduler outer;
    public Object result;
    public int label;

    public ReminderContinuationB(ReminderScheduler reminderScheduler, c4.c_2 continuationImpl) {
        super(continuationImpl);
        this.outer = reminderScheduler;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.deliver(null, this);
    }
}
