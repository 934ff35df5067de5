/*
 * Suspend lambda that, run against a mutable preferences snapshot, deletes the stored
 * recent-errors entry; create binds the snapshot to a fresh copy, invoke runs that copy at once,
 * and invokeSuspend performs the removal.
 */
package app.errors;

import kotlin.ResultKt;

import kotlin.Unit;

public final class ClearRecentErrors extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object value;

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The work happens on the new instance returned by create, so invoke leaves the value
        // field of this instance untouched.
        ClearRecentErrors invokeLambda = (ClearRecentErrors) create((androidx.datastore.preferences.core.MutablePreferences) value, (kotlin.coroutines.Continuation) continuation);
        Unit errorTag = Unit.INSTANCE;
        invokeLambda.invokeSuspend(errorTag);
        return errorTag;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        ClearRecentErrors result = new ClearRecentErrors(2, continuation);
        result.value = value;
        return result;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Rethrows a failed resumption value before the preferences are touched.
        ResultKt.throwOnFailure(value);
        androidx.datastore.preferences.core.MutablePreferences invokeLambda = (androidx.datastore.preferences.core.MutablePreferences) this.value;
        androidx.datastore.preferences.core.Preferences.Key key = ErrorMapper.recentErrorsKey;
        invokeLambda.remove(key);
        return Unit.INSTANCE;
    }

    public ClearRecentErrors(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }
}
