package app.ui2;

import app.channels.ResultKt;
import app.lambda.SuspendLambda;
import app.series.SeriesViewModel3;
import coroutines.Continuation;
import functions.Function2;
import scopes.CoroutineScope;
import util.Unit;

/**
 * Coroutine body that calls startSelectedSeries on the stored view model once and finishes.
 */
public final class RefreshCoroutine extends SuspendLambda implements Function2 {
    public final SeriesViewModel3 repository;

    public RefreshCoroutine(SeriesViewModel3 repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        // Builds a fresh instance with the given continuation so every run starts from a new
        // state.
        RefreshCoroutine coroutine = (RefreshCoroutine) create((Continuation) p2, scope);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new RefreshCoroutine(repository, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the resumed result carries a failure, before any work is done.
        ResultKt.throwOnFailure($result);
        repository.startSelectedSeries();
        return Unit.INSTANCE;
    }
}
