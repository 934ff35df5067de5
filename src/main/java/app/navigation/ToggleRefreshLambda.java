/*
 * A two-argument suspend lambda that asks the stored CatchupRepository to refresh, passing true
 * for both arguments, each time it runs. invoke creates a new instance bound to the supplied
 * continuation and runs it with Unit.
 */
package app.navigation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import announcement.actions.CatchupRepository;

public final class ToggleRefreshLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CatchupRepository refresher;

    public ToggleRefreshLambda(CatchupRepository catchupRepository, Continuation continuation) {
        super(2, continuation);
        this.refresher = catchupRepository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ToggleRefreshLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ToggleRefreshLambda(this.refresher, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure result is rethrown before refresh is called.
        ResultKt.throwOnFailure(obj);
        // The value refresh returns is discarded, and the lambda always completes with Unit.
        this.refresher.refresh(true, true);
        return Unit.INSTANCE;
    }
}
