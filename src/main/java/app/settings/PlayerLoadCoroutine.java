/*
 * Coroutine body that, when run, launches a CoroutineRunner for the given DashboardViewModel in
 * that view model's viewModelScope and returns at once. invoke builds a fresh copy through create
 * and runs its invokeSuspend directly.
 */
package app.settings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class PlayerLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DashboardViewModel viewModel;

    public PlayerLoadCoroutine(DashboardViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        CoroutineScope coroutineScope = (CoroutineScope) o;
        PlayerLoadCoroutine coroutine = (PlayerLoadCoroutine) create(coroutineScope, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlayerLoadCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure if the resumed result carries one, before any work is started.
        ResultKt.throwOnFailure(obj);
        DashboardViewModel appViewModel = this.viewModel;
        // Launched in viewModelScope rather than the caller's scope, so the job outlives this
        // coroutine and is cancelled when the view model is cleared; DEFAULT start schedules it
        // without waiting for it.
        BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(appViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineRunner(appViewModel, null));
        return Unit.INSTANCE;
    }
}
