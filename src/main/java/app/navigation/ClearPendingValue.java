/*
 * Reads a nullable route string from a Compose MutableState, clears it, and navigates the
 * NavHostController to it, as a coroutine body with no suspension points. invoke builds a fresh
 * instance through create and runs invokeSuspend at once, so the whole body completes
 * synchronously and returns Unit.
 */
package app.navigation;

import androidx.navigation.NavHostController;
import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearPendingValue extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState state;
    public final NavHostController saver;

    public ClearPendingValue(MutableState mutableState, NavHostController apiClient, Continuation continuation) {
        // The arity 2 matches Function2, whose arguments are the coroutine scope and the
        // continuation.
        super(2, continuation);
        this.state = mutableState;
        this.saver = apiClient;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        ClearPendingValue clearPendingValue = (ClearPendingValue) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        clearPendingValue.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the captured state and controller into a new instance bound to the given
        // continuation, so each run uses its own object.
        return new ClearPendingValue(this.state, this.saver, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumption value carries a failure, before any state is touched.
        ResultKt.throwOnFailure(obj);
        MutableState mutableState = this.state;
        String str = (String) mutableState.getValue();
        // A pending value is consumed once and handed on
        if (str != null) {
            // The value is cleared before navigate runs, so if navigate throws the route is
            // already gone and is not retried.
            mutableState.setValue(null);
            this.saver.navigate(str);
        }
        return Unit.INSTANCE;
    }
}
