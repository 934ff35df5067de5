/*
 * Coroutine body that asks a CatchupRepository to refresh, passing true for both of its arguments.
 * invoke builds a fresh copy bound to the given continuation through create and runs that copy's
 * body at once, so every copy shares the one held repository.
 */
package app.ui2;

import announcement.actions.CatchupRepository;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ModelCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CatchupRepository model;

    public ModelCoroutine(CatchupRepository catchupRepository, Continuation continuation) {
        super(2, continuation);
        this.model = catchupRepository;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        ModelCoroutine coroutine = (ModelCoroutine) create(coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ModelCoroutine(this.model, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, so refresh runs only when the start
        // value is a success.
        ResultKt.throwOnFailure(obj);
        this.model.refresh(true, true);
        return Unit.INSTANCE;
    }
}
