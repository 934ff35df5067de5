package app.settings;

/**
 * Two-argument coroutine that launches CoroutineRunner in the view model's lifecycle scope, then
 * returns right away without waiting for it.
 */
public final class PlayerLoadCoroutine extends c4.i_2 implements j4.e_2 {
    public final AppViewModel viewModel;

    public PlayerLoadCoroutine(AppViewModel viewModel, a4.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object h(Object o, Object o1) {
        v4.x_2 coroutineScope = (v4.x_2) o;
        // p builds a new instance tied to the given continuation, so each invocation runs on its
        // own copy.
        PlayerLoadCoroutine coroutine = (PlayerLoadCoroutine) p((a4.d_2) o1, coroutineScope);
        W3.B_2 unit = W3.B_2.a;
        coroutine.t(unit);
        return unit;
    }

    @Override
    public final a4.d_2 p(a4.d_2 continuation, Object obj) {
        return new PlayerLoadCoroutine(viewModel, continuation);
    }

    @Override
    public final Object t(Object obj) {
        // P.I_2.B is applied to the resumed value before the launch.
        P.I_2.B(obj);
        AppViewModel appViewModel = this.viewModel;
        v4.y_2.w(androidx.lifecycle.Q_2.i(appViewModel), null, 0, new CoroutineRunner(appViewModel, null), 3);
        return W3.B_2.a;
    }
}
