package app.ui2;

import app.channels.ResultKt;
import app.lambda.SuspendLambda;
import app.player.ui3.VodViewModel;
import continuations.Continuation;
import coroutines.CoroutineScope;
import functions.Function2;
import util.Unit;

public final class RefreshCollector extends SuspendLambda implements Function2 {

    public final VodViewModel refreshHandler;

    public RefreshCollector(VodViewModel liveCatchupViewModel,
                            Continuation continuation) {
        super(2, continuation);
        this.refreshHandler = liveCatchupViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        RefreshCollector collector = (RefreshCollector) create((Continuation) obj2, coroutineScope);
        Unit unit = Unit.instance;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(
            Continuation continuation,
            Object obj
    ) {
        return new RefreshCollector(this.refreshHandler, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // It runs once per launch and only saves the current selection; the scope argument is not
        // used.
        this.refreshHandler.saveSelection();
        return Unit.instance;
    }

}
