/*
 * Coroutine body that clears two Compose MutableState flags, setting both isLoading and hasError
 * to false when it runs. invoke creates a new instance bound to the given continuation through
 * create and runs invokeSuspend on it, so the two state references are carried unchanged into
 * every launched copy.
 */
package app.ui2;

import java.util.List;

public final class FlagResetContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {


    public final androidx.compose.runtime.MutableState isLoading;
    public final androidx.compose.runtime.MutableState hasError;

    /**
     * The first state argument becomes isLoading and the second becomes hasError, so callers must
     * pass them in that order.
     */
    public FlagResetContinuation(androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState otherState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.isLoading = mutableState;
        this.hasError = otherState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        ((FlagResetContinuation) create(coroutineScope, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {

        kotlin.coroutines.Continuation created = new FlagResetContinuation(this.isLoading, this.hasError, continuation);
        return created;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        List screens = NavGraphKt.getScreens();
        // One shared Boolean.FALSE is written to both states, so after this step neither flag is
        // true, whatever it held before.
        Boolean falseValue = Boolean.FALSE;
        this.isLoading.setValue(falseValue);
        this.hasError.setValue(falseValue);
        return kotlin.Unit.INSTANCE;
    }

}
