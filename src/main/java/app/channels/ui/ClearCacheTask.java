/*
 * Coroutine body that asks a captured FocusRequester for focus once when run. invoke builds a
 * fresh instance through create and runs invokeSuspend straight away, which never suspends and
 * returns Unit.
 */
package app.channels.ui;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class ClearCacheTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final FocusRequester handle;

    public ClearCacheTask(FocusRequester handle, Continuation continuation) {
        super(2, continuation);
        this.handle = handle;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        ClearCacheTask task = (ClearCacheTask) create((CoroutineScope) scopeArg, (Continuation) continuationArg);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Each launch gets its own instance sharing the same FocusRequester; the scope argument is
        // stored but never read by the body.
        ClearCacheTask task = new ClearCacheTask(this.handle, continuation);
        task.scope = scope;
        return task;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        FocusRequester handle = this.handle;
        // Any Throwable from requestFocus is dropped, so the coroutine still finishes with Unit.
        try {
            handle.requestFocus();
        } catch (Throwable ignored) {
        }
        return Unit.INSTANCE;
    }
}
