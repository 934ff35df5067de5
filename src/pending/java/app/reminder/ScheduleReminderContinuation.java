/*
 * Holds the state of a suspended scheduleReminder call: the scheduler it runs on, a saved
 * scheduler, the EventReminder involved, the last result and the label. On resume it records the
 * incoming result, flags the label and calls scheduleReminder again, passing three nulls and
 * itself.
 */
package app.reminder;

import app.announcement.EventReminder;
import app.lambda.ContinuationImpl;

public final class ScheduleReminderContinuation extends ContinuationImpl {
    public ReminderScheduler savedScheduler;
    public Object result;
    public EventReminder reminder;
    public int label;
    public final ReminderScheduler scheduler;

    public ScheduleReminderContinuation(ReminderScheduler reminderscheduler, ContinuationImpl continuationimpl) {
        super(continuationimpl);
        scheduler = reminderscheduler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // mark this call as a resumption of the suspended function
        label |= 0x80000000;
        return scheduler.scheduleReminder(null, null, null, this);
    }
}
