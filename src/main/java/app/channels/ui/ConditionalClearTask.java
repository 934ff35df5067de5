/*
 * Coroutine body that requests focus on a captured FocusRequester unless a shared MutableState
 * currently holds EpisodeInfo.RENAME. invoke builds a fresh copy through create and runs
 * invokeSuspend at once, and the body never suspends.
 */
package app.channels.ui;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public final class ConditionalClearTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final MutableState state;
    public final FocusRequester handle;

    public ConditionalClearTask(MutableState state, FocusRequester handle, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.handle = handle;
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        ConditionalClearTask conditionalClearTask = (ConditionalClearTask) create((CoroutineScope) scopeArg, (Continuation) continuationArg);
        Unit unit = Unit.INSTANCE;
        conditionalClearTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // The copy shares the same state and FocusRequester, so the check reads the value held
        // when the body runs, not when this instance was built.
        ConditionalClearTask conditionalClearTask = new ConditionalClearTask(this.state, this.handle, continuation);
        conditionalClearTask.scope = scope;
        return conditionalClearTask;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The cast requires the state to hold an EpisodeInfo or null; any other value type fails
        // with ClassCastException before focus is requested.
        if ((EpisodeInfo) this.state.getValue() != EpisodeInfo.RENAME) {
            FocusRequester handle = this.handle;
            try {
                handle.requestFocus();
            } catch (Throwable ignored) {
            }
        }
        return Unit.INSTANCE;
    }
}
