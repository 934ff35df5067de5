/*
 * Coroutine body that calls refresh(true) on an UpdateViewModel each time it is started. invoke
 * builds a fresh instance bound to the given continuation through create, then runs invokeSuspend
 * once. invokeSuspend first rethrows a failed resume result and only then calls refresh.
 */
package app.ui2;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.player.UpdateViewModel;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ReloadEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UpdateViewModel viewModel;

    public ReloadEffect(UpdateViewModel updateViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = updateViewModel;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        CoroutineScope scope = (CoroutineScope) object;
        ReloadEffect effect = (ReloadEffect) this.create(scope, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension point, so the work finishes inside this call and Unit is
        // returned directly.
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new ReloadEffect(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        this.viewModel.refresh(true);
        return Unit.INSTANCE;
    }
}
