package app.settings;

/**
 * Coroutine body that loads the auth value from the view model and publishes it to pendingDelete.
 */
public final class CoroutineRunner extends c4.i_2 implements j4.e_2 {
    public Object result;
    public final DashboardViewModel scope;

        public CoroutineRunner(DashboardViewModel viewModel, a4.d_2 completion) {
            super(2, completion);
            this.scope = viewModel;
        }

        @Override
        public final Object h(Object receiver, Object continuation) {
            v4.x_2 coroutineScope = (v4.x_2) receiver;
            // A fresh runner is built for each call and started with Unit as its resume value.
            CoroutineRunner runner = (CoroutineRunner) p((a4.d_2) continuation, coroutineScope);
            W3.B_2 unit = W3.B_2.a;
            runner.t(unit);
            return unit;
        }

        @Override
        public final a4.d_2 p(a4.d_2 completion, Object result) {
            CoroutineRunner runner = new CoroutineRunner(this.scope, completion);
            runner.result = result;
            return runner;
        }

        @Override
        public final Object t(Object $result) {
            P.I_2.B($result);
            // result holds the coroutine scope given to p; it is read but not used further.
            v4.x_2 coroutineScope = (v4.x_2) this.result;
            DashboardViewModel dashboardViewModel = this.scope;
            y4.o0_2 mutableStateFlow2 = dashboardViewModel.pendingDelete;
            Object auth;
            try {
                auth = dashboardViewModel.authService.a();
            } catch (Throwable th) {
                auth = new W3.j_2(th);
            }
            // a failed call publishes null
            mutableStateFlow2.k(auth instanceof W3.j_2 ? null : auth);
            return W3.B_2.a;
        }
    }
