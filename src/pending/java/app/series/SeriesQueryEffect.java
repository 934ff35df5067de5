package app.series;

import java.util.List;

public final class SeriesQueryEffect extends c4.i_2 implements j4.e_2 {
    public final O.Y_2 seriesState;
    public final O.Y_2 queryState;
    public final f0.n_2 loadAction;
    public Object result;

    public SeriesQueryEffect(O.Y_2 mutableState, O.Y_2 mutableState2, f0.n_2 action, a4.d_2 continuation) {
        super(2, continuation);
        this.seriesState = mutableState;
        this.queryState = mutableState2;
        this.loadAction = action;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        return ((SeriesQueryEffect) p((a4.d_2) obj2, (v4.x_2) obj)).t(W3.B_2.a);
    }

    @Override
    public final a4.d_2 p(a4.d_2 continuation, Object obj) {
        SeriesQueryEffect seriesQueryEffect = new SeriesQueryEffect(this.seriesState, this.queryState, this.loadAction, continuation);
        // Keeps the coroutine scope so t can read it.
        seriesQueryEffect.result = obj;
        return seriesQueryEffect;
    }

    @Override
    public final Object t(Object obj) {
        P.I_2.B(obj);
        v4.x_2 coroutineScope = (v4.x_2) this.result;
        I0.K textStyle = DetailComposablesKt.defaultTextStyle;
        // Loads only when both a channel and a list are present.
        if (((app.data.model.Channel) this.seriesState.getValue()) != null && ((List) this.queryState.getValue()) != null) {
            f0.n_2 action = this.loadAction;
            try {
                // Any exception from the load is swallowed, so a failed load leaves state
                // unchanged and never cancels the scope.
                action.b();
            } catch (Throwable unused) {
                // failures here are ignored
            }
        }
        return W3.B_2.a;
    }
}
