/*
 * Resume frame for ReminderScheduler.enrichEntry; reminder holds the entry between steps, and t
 * re-enters it with a null first argument and this frame after setting the sign bit of label.
 */
package alerts.reminder;

public final class ReminderContinuationA extends c4.c_2 {
    public ProgramReminder reminder;
    public final ReminderScheduler outer;
    public Object result;
    public int label;

    public ReminderContinuationA(ReminderScheduler reminderScheduler, c4.c_2 continuationImpl) {
        super(continuationImpl);
        this.outer = reminderScheduler;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.enrichEntry(null, this);
    }
}
