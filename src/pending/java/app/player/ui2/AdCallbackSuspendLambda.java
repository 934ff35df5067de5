package app.player.ui2;

import P.I_2;

import W3.B_2;

/**
 * Coroutine body that only invokes the callback once resumed.
 */
public final class AdCallbackSuspendLambda extends c4.i_2 implements j4.e_2 {
    public final j4.a_2 callback;

    public AdCallbackSuspendLambda(j4.a_2 callback, a4.d_2 completion) {
        super(2, completion);
        this.callback = callback;
    }

    @Override
    public final Object h(Object scope, Object completion) {
        return ((AdCallbackSuspendLambda) p((a4.d_2) completion, (v4.x_2) scope)).t(B_2.a);
    }

    @Override
    public final a4.d_2 p(a4.d_2 completion, Object value) {
        return new AdCallbackSuspendLambda(this.callback, completion);
    }

    @Override
    public final Object t(Object result) {
        // Rethrows if the resumed result is a failure, so the callback is skipped in that case.
        I_2.B(result);
        this.callback.a();
        return B_2.a;
    }
}
