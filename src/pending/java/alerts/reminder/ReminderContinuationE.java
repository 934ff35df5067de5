/*
 * Resume frame for ReminderSettings.askNotificationPermissionOnce; manager holds a local between
 * steps, and t re-enters it with this frame as its only argument after setting the sign bit of
 * label.
 */
package alerts.reminder;

public final class ReminderContinuationE extends c4.c_2 {
    public ReminderSettings manager;
    public final ReminderSettings outer;
    public Object result;
    public int label;

    public ReminderContinuationE(ReminderSettings reminderSettings, c4.c_2 continuationImpl) {
        super(continuationImpl);
        this.outer = reminderSettings;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.askNotificationPermissionOnce(this);
    }
}
