/*
 * Coroutine body that reads the current network status from the DashboardViewModel's auth service
 * and publishes it to the view model's network status flow. invoke builds a fresh runner through
 * create, which keeps the coroutine scope in result, and then drives invokeSuspend once with Unit.
 */
package app.settings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CoroutineRunner extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final DashboardViewModel scope;

        public CoroutineRunner(DashboardViewModel viewModel, Continuation completion) {
            super(2, completion);
            this.scope = viewModel;
        }

        @Override
        public final Object invoke(Object receiver, Object continuation) {
            CoroutineScope coroutineScope = (CoroutineScope) receiver;
            CoroutineRunner runner = (CoroutineRunner) create(coroutineScope, (Continuation) continuation);
            Unit unit = Unit.INSTANCE;
            // invokeSuspend contains no suspension point, so this call runs the whole body
            // synchronously and its return value can be dropped.
            runner.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Continuation create(Object result, Continuation completion) {
            CoroutineRunner runner = new CoroutineRunner(this.scope, completion);
            runner.result = result;
            return runner;
        }

        @Override
        public final Object invokeSuspend(Object $result) {
            // Rethrows if the resume value is a Kotlin Result failure, before any work is done.
            ResultKt.throwOnFailure($result);
            CoroutineScope coroutineScope = (CoroutineScope) this.result;
            DashboardViewModel dashboardViewModel = this.scope;
            MutableStateFlow mutableStateFlow2 = dashboardViewModel.getNetworkStatusFlow();
            Object auth;
            try {
                auth = dashboardViewModel.getAuthService().getNetworkStatus();
            } catch (Throwable th) {
                auth = ResultKt.createFailure(th);
            }
            // a failed call publishes null
            mutableStateFlow2.setValue(auth instanceof kotlin.Result.Failure ? null : auth);
            return Unit.INSTANCE;
        }
    }
