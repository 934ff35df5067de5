/*
 * Holds the state of a suspended saveRow call: the store it runs on, a saved store, the
 * EventReminder being handled, the last result and the label. On resume it records the incoming
 * result, flags the label and calls saveRow again, passing null and itself.
 */
package app.reminder;

import app.announcement.EventReminder;
import app.lambda.ContinuationImpl;

public final class SaveRowContinuation extends ContinuationImpl {
    public ReminderStore savedStore;
    public Object result;
    public EventReminder reminder;
    public int label;
    public final ReminderStore store;

    public SaveRowContinuation(ReminderStore reminderstore, ContinuationImpl continuation) {
        super(continuation);
        store = reminderstore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // mark this call as a resumption of the suspended function
        label |= 0x80000000;
        return store.saveRow(null, this);
    }
}
