/*
 * Coroutine body that asks a SeriesViewModel3 to refresh its selected series, once, in whatever
 * scope launches it.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.series.SeriesViewModel3;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SeriesViewModel3 repository;

    public RefreshCoroutine(SeriesViewModel3 repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        // create builds a new instance with the given continuation, so the same object can be
        // launched more than once.
        RefreshCoroutine coroutine = (RefreshCoroutine) create(scope, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        // Unit is returned rather than the result of invokeSuspend; this holds because the body
        // never suspends.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RefreshCoroutine(repository, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // If the coroutine was resumed with a failure, this rethrows it before any refresh
        // happens.
        ResultKt.throwOnFailure($result);
        repository.refreshSelectedSeries();
        return Unit.INSTANCE;
    }
}
