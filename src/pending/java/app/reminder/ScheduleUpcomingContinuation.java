/*
 * Holds the state of a suspended scheduleUpcoming call: the scheduler it runs on, a saved
 * scheduler, an iterator, a now timestamp, the last result and the label. On resume it records the
 * incoming result, flags the label and re-enters scheduleUpcoming with itself as the only
 * argument.
 */
package app.reminder;

import app.lambda.ContinuationImpl;

import java.util.Iterator;

public final class ScheduleUpcomingContinuation extends ContinuationImpl {
    public ReminderScheduler savedScheduler;
    public Iterator iterator;
    public long now;
    public Object result;
    public int label;
    public final ReminderScheduler scheduler;

    public ScheduleUpcomingContinuation(ReminderScheduler reminderscheduler, ContinuationImpl continuationimpl) {
        super(continuationimpl);
        scheduler = reminderscheduler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // mark this call as a resumption of the suspended function
        label |= 0x80000000;
        return scheduler.scheduleUpcoming(this);
    }
}
