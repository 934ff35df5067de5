/*
 * Resume frame for ReminderScheduler.syncReminders; now, configMutex, iterator and scheduler keep
 * its loop state between steps, and t re-enters it with this frame as its only argument after
 * setting the sign bit of label.
 */
package alerts.reminder;

import java.util.Iterator;

public final class ReminderContinuationF extends c4.c_2 {
    public long now;
    public E4.a_2 configMutex;
    public Iterator iterator;
    public ReminderScheduler scheduler;
    public final ReminderScheduler outer;
    public Object result;
    public int label;

    public ReminderContinuationF(ReminderScheduler reminderScheduler, c4.c_2 continuationImpl) {
        super(continuationImpl);
        this.outer = reminderScheduler;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.syncReminders(this);
    }
}
