/*
 * Holds the state of a suspended loadRows call: the store it runs on, a saved store, the last
 * result and the label. On resume it records the incoming result, flags the label and calls
 * loadRows again, passing only itself.
 */
package app.reminder;

import app.lambda.ContinuationImpl;

public final class ReadRowsContinuation extends ContinuationImpl {
    public ReminderStore savedStore;
    public Object result;
    public int label;
    public final ReminderStore store;

    public ReadRowsContinuation(ReminderStore reminderstore, ContinuationImpl continuation) {
        super(continuation);
        store = reminderstore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // mark this call as a resumption of the suspended function
        label |= 0x80000000;
        return store.loadRows(this);
    }
}
