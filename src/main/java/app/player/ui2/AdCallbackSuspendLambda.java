/*
 * Wraps a no-argument callback as a two-argument coroutine body, so it can be launched in a
 * coroutine scope and run the callback once. invoke builds a fresh copy through create and runs it
 * at once; nothing in the body suspends, so it finishes in one step.
 */
package app.player.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.Unit;

public final class AdCallbackSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 callback;

    public AdCallbackSuspendLambda(Function0 callback, Continuation completion) {
        // The arity of 2 matches the scope and completion arguments that invoke receives.
        super(2, completion);
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The cast to CoroutineScope throws ClassCastException if the first argument is anything
        // else, and create then ignores that value.
        return ((AdCallbackSuspendLambda) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new AdCallbackSuspendLambda(this.callback, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown here, so the callback runs only after a successful
        // resume.
        ResultKt.throwOnFailure(result);
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
