/*
 * Writes a whole list of reminder rows into preferences as one JSON string, using the store's Json
 * instance, rows serializer and rows key. invoke builds a fresh copy bound to the given
 * MutablePreferences and runs its body straight away. The body never suspends, so invoke always
 * returns Unit.
 */
package app.reminder;

import app.core.Unit;
import app.coroutines.Continuation;
import app.functions.Function2;
import app.lambda.SuspendLambda;
import app.preferences.MutablePreferences;
import app.preferences.PreferenceKey;
import app.runtime.Results;

import java.util.List;

public final class WriteRowsJob extends SuspendLambda implements Function2 {
    public Object scope;
    public final ReminderStore store;
    public final List items;

    public WriteRowsJob(ReminderStore reminderstore, List list, Continuation continuation) {
        super(2, continuation);
        store = reminderstore;
        items = list;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        MutablePreferences preferences = (MutablePreferences) obj;
        WriteRowsJob writeRowsJob = (WriteRowsJob) create((Continuation) continuation, preferences);
        Unit unit = Unit.INSTANCE;
        writeRowsJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Each call gets its own instance, so the preferences held in scope belong to that run
        // only.
        WriteRowsJob writeRowsJob = new WriteRowsJob(store, items, continuation);
        writeRowsJob.scope = obj;
        return writeRowsJob;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result passed in is rethrown here, before anything is written.
        Results.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) scope;
        ReminderStore store = this.store;
        PreferenceKey key = store.rowsKey;
        List items = this.items;
        // store the whole list as one JSON string under the rows key
        preferences.set(key, store.json.encodeToString(store.rowsSerializer, items));
        return Unit.INSTANCE;
    }
}
