/*
 * Coroutine body that maps an AspectRatio to an integer and stores it in a Compose state. invoke
 * builds a fresh copy through create, bound to the given continuation, and runs invokeSuspend at
 * once. The body contains no suspending call, so it finishes within that call, and invoke returns
 * Unit.
 */
package app.ui2;

import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.data.model.AspectRatio;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class MapStatusSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AspectRatio source;
    public final MutableState state;

    public MapStatusSuspendLambda(AspectRatio aspectRatio, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.source = aspectRatio;
        this.state = mutableState;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object coroutineScopeArg, Object continuationArg) {
        MapStatusSuspendLambda mapStatusSuspendLambda = (MapStatusSuspendLambda) create((CoroutineScope) coroutineScopeArg, (Continuation) continuationArg);
        Unit unit = Unit.INSTANCE;
        mapStatusSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MapStatusSuspendLambda(this.source, this.state, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Integer num;
        // Rethrows if the coroutine was resumed with a failure result, before any state is
        // written.
        ResultKt.throwOnFailure(obj);
        // Only the enum position is used, so reordering the AspectRatio constants changes the
        // stored numbers.
        int ordinal = this.source.ordinal();
        // first entry -> 0, second -> 3, any other -> 4
        if (ordinal == 0) {
            num = 0;
        } else if (ordinal != 1) {
            num = 4;
        } else {
            num = 3;
        }
        this.state.setValue(num);
        return Unit.INSTANCE;
    }
}
