/*
 * Holds the state of a suspended removeRow call: the store it runs on, a saved store, the id, the
 * last result and the label. On resume it records the incoming result, flags the label and calls
 * removeRow again, passing null and itself.
 */
package app.reminder;

import app.lambda.ContinuationImpl;

public final class RemoveRowContinuation extends ContinuationImpl {
    public ReminderStore savedStore;
    public Object result;
    public String id;
    public int label;
    public final ReminderStore store;

    public RemoveRowContinuation(ReminderStore reminderstore, ContinuationImpl continuation) {
        super(continuation);
        store = reminderstore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // mark this call as a resumption of the suspended function
        label |= 0x80000000;
        return store.removeRow(null, this);
    }
}
