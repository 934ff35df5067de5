/*
 * Coroutine body that asks the VodViewModel to refresh its selection: invoke copies this instance
 * through create and runs it at once, and the body calls refreshSelected once per run without
 * suspending.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.player.ui3.VodViewModel;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class RefreshCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public final VodViewModel refreshHandler;

    public RefreshCollector(VodViewModel liveCatchupViewModel,
                            Continuation continuation) {
        super(2, continuation);
        this.refreshHandler = liveCatchupViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        RefreshCollector collector = (RefreshCollector) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(
            Object obj,
            Continuation continuation
    ) {
        // Only the view model is carried over; the scope argument is not kept.
        return new RefreshCollector(this.refreshHandler, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here before refreshSelected can run.
        ResultKt.throwOnFailure(result);
        this.refreshHandler.refreshSelected();
        return Unit.INSTANCE;
    }

}
