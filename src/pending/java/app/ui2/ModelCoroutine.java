package app.ui2;

import announcement.actions.CatchupRepository;
import app.channels.ResultKt;
import app.lambda.SuspendLambda;
import concurrent.CoroutineScope;
import coroutines.Continuation;
import functions.Function2;
import util.Unit;

/**
 * Coroutine body that reloads the repository once, with no suspension points.
 */
public final class ModelCoroutine extends SuspendLambda implements Function2 {
    public final CatchupRepository model;

    public ModelCoroutine(CatchupRepository catchupRepository, Continuation continuation) {
        super(2, continuation);
        this.model = catchupRepository;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        ModelCoroutine coroutine = (ModelCoroutine) create((Continuation) continuation, coroutineScope);
        Unit unit = Unit.INSTANCE;
        // Runs the body straight away; there is no suspension, so Unit is returned directly.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new ModelCoroutine(this.model, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is rethrown before any work starts.
        ResultKt.rethrowFailure(obj);
        // Both flags are true here; their meaning depends on load itself.
        this.model.load(true, true);
        return Unit.INSTANCE;
    }
}
