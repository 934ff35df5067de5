package app.ui2;

import app.channels.ResultKt;
import app.lambda.SuspendLambda;
import app.player.UpdateViewModel;
import async.CoroutineScope;
import coroutines.Continuation;
import functions.Function2;
import util.Unit;

/**
 * Effect that asks the view model to refresh each time it runs.
 */
public final class ReloadEffect extends SuspendLambda implements Function2 {
    public final UpdateViewModel viewModel;

    public ReloadEffect(UpdateViewModel updateViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = updateViewModel;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        CoroutineScope scope = (CoroutineScope) object;
        // Runs on a fresh copy bound to the given continuation.
        ReloadEffect effect = (ReloadEffect) this.create((Continuation) object2, scope);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object object) {
        return new ReloadEffect(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        // Passes true on every run of this effect.
        this.viewModel.refresh(true);
        return Unit.INSTANCE;
    }
}
