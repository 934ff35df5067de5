/*
 * Coroutine body that takes a content-type string out of a shared MutableState and hands it to one
 * of two callbacks. invoke makes a fresh instance through create, which carries over the same
 * state and both callbacks, then runs invokeSuspend once. That method has no suspension point.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

// Consumes a pending content type once and routes it to the VOD/series handler or the other one.
public final class SourceTypeRouter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState pendingType;
    public final Function1 onVod;
    public final Function1 onSeries;

    public SourceTypeRouter(MutableState object, Function1 function1, Function1 function12, Continuation continuation) {
        super(2, continuation);
        this.pendingType = object;
        this.onVod = function1;
        this.onSeries = function12;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        CoroutineScope scope = (CoroutineScope) object;
        SourceTypeRouter router = (SourceTypeRouter) this.create(scope, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        router.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        Function1 function1 = this.onVod;
        Function1 function12 = this.onSeries;
        return new SourceTypeRouter(this.pendingType, function1, function12, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        MutableState state = this.pendingType;
        // The cast expects the state to hold a String or null.
        String string = (String) state.getValue();
        // A null value means nothing is pending, so neither callback runs.
        if (string != null) {
            // The state is cleared before dispatch, so a later run sees null and does not route
            // the same string twice. The match below is exact and case-sensitive: "VOD" and
            // "SERIES" go to onVod, while anything else, such as "vod" or "LIVE", goes to
            // onSeries.
            state.setValue(null);
            (CollectionsKt.listOf(new String[]{"VOD", "SERIES"}).contains(string) ? this.onVod : this.onSeries).invoke(string);
        }
        return Unit.INSTANCE;
    }
}
