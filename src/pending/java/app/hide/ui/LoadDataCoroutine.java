/*
 * A suspend lambda that starts the dashboard's data loading in the background. Calling invoke
 * creates a fresh copy bound to the given continuation and runs its body at once. The body checks
 * the incoming result and then launches a CoroutineRunner in the view model's scope, returning
 * Unit without waiting for that job.
 */
package app.hide.ui;

import app.channels.ResultKt;
import app.lambda.SuspendLambda;
import app.settings.CoroutineRunner;
import app.settings.DashboardViewModel;
import continuations.Continuation;
import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;
import functions.Function2;
import util.Unit;

public final class LoadDataCoroutine extends SuspendLambda implements Function2 {
    public final DashboardViewModel viewModel;

    public LoadDataCoroutine(DashboardViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Each invoke makes a new instance through create, so state from an earlier run is never
        // shared. The scope argument is passed to create but not used there.
        LoadDataCoroutine coroutine = (LoadDataCoroutine) create((Continuation) obj2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new LoadDataCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the resumed result is a failure, this throws before any work is launched.
        ResultKt.throwOnFailure(result);
        DashboardViewModel dashboardViewModel = this.viewModel;
        // The launched job runs in the view model's own scope, independent of this lambda. This
        // method returns as soon as the job is scheduled.
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(dashboardViewModel), null, 0, new CoroutineRunner(dashboardViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
