/*
 * Coroutine body that, when launched, reads a Compose MutableState holding a Boolean and runs the
 * stored Function0 only if that value is true, then finishes. invoke builds a fresh copy through
 * create with the given continuation and runs invokeSuspend on that copy, so each launch uses its
 * own instance that shares the same action and flag references.
 */
package app.ui2;

public final class ConditionalStopContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function0 action;
    public final androidx.compose.runtime.MutableState flag;


    public ConditionalStopContinuation(kotlin.jvm.functions.Function0 function0, androidx.compose.runtime.MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.action = function0;
        this.flag = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        ((ConditionalStopContinuation) create(coroutineScope, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {

        kotlin.coroutines.Continuation created = new ConditionalStopContinuation(this.action, this.flag, continuation);
        return created;

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The flag is read at run time, not at construction, so a change made before the coroutine
        // starts still decides the outcome; a false value makes the body do nothing. The cast
        // requires the state to hold a non-null Boolean.
        if ((Boolean) this.flag.getValue()) {
            this.action.invoke();
        }

        return kotlin.Unit.INSTANCE;
    }

}
