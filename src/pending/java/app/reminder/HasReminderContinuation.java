/*
 * Holds the state of a suspended hasReminder call on a scheduler: the last result and the label.
 * On resume it records the incoming result, flags the label and calls hasReminder again, passing
 * null and itself.
 */
package app.reminder;

import app.lambda.ContinuationImpl;

public final class HasReminderContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ReminderScheduler scheduler;

    public HasReminderContinuation(ReminderScheduler reminderscheduler, ContinuationImpl continuation) {
        super(continuation);
        scheduler = reminderscheduler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // mark this call as a resumption of the suspended function
        label |= 0x80000000;
        return scheduler.hasReminder(null, this);
    }
}
