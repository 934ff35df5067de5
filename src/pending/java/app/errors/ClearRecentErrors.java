package app.errors;

import P.I_2;

import W3.B_2;

/**
 * Removes the recent-errors entry from the preferences passed in; the callback result is always
 * the same constant.
 */
public final class ClearRecentErrors extends c4.i_2 implements j4.e_2 {
    public Object value;

    @Override
    public final Object h(Object value, Object continuation) {
        // Builds a fresh instance bound to the preferences, then runs its body straight away.
        ClearRecentErrors invokeLambda = (ClearRecentErrors) p((a4.d_2) continuation, (t1.b_2) value);
        B_2 errorTag = B_2.a;
        invokeLambda.t(errorTag);
        return errorTag;
    }

    @Override
    public final a4.d_2 p(a4.d_2 continuation, Object value) {
        ClearRecentErrors result = new ClearRecentErrors(2, continuation);
        result.value = value;
        return result;
    }

    @Override
    public final Object t(Object value) {
        // Called on the incoming value before any preferences are touched.
        I_2.B(value);
        t1.b_2 invokeLambda = (t1.b_2) this.value;
        t1.d_2 key = ErrorMapper.recentErrorsKey;
        invokeLambda.d(key);
        return B_2.a;
    }

    public ClearRecentErrors(int arity, a4.d_2 continuation) {
        super(arity, continuation);
    }
}
