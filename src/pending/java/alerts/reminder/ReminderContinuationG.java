/*
 * Resume frame for ReminderSettings.editPreferences: t keeps the delivered result, sets the sign
 * bit of label and calls editPreferences again with a null first argument and this frame.
 */
package alerts.reminder;

public final class ReminderContinuationG extends c4.c_2 {
    public final ReminderSettings outer;
    public Object result;
    public int label;

    public ReminderContinuationG(ReminderSettings reminderSettings, c4.c_2 continuationImpl) {
        super(continuationImpl);
        this.outer = reminderSettings;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.editPreferences(null, this);
    }
}
