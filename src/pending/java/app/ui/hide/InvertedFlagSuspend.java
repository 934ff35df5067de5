package app.ui.hide;

/**
 * Coroutine step that resolves to the negation of its Boolean input, with a fresh instance for
 * each call.
 */
public final class InvertedFlagSuspend extends c4.i_2 implements j4.e_2 {
    public boolean flag;

    @Override
    public final Object h(Object obj, Object obj2) {
        Boolean value = (Boolean) obj;
        value.booleanValue();
        return ((InvertedFlagSuspend) p((a4.d_2) obj2, value)).t(W3.B_2.a);
    }

    public InvertedFlagSuspend(int i, a4.d_2 completion) {
        super(i, completion);
    }

    @Override
    public final a4.d_2 p(a4.d_2 continuation, Object obj) {
        InvertedFlagSuspend invertedFlagSuspend = new InvertedFlagSuspend(2, continuation);
        invertedFlagSuspend.flag = ((Boolean) obj).booleanValue();
        return invertedFlagSuspend;
    }

    @Override
    public final Object t(Object obj) {
        // Rethrows any failure carried in the resume value before it computes the result.
        P.I_2.B(obj);
        return Boolean.valueOf(!this.flag);
    }
}
