/*
 * Negates a Boolean in a suspend step: h makes a new instance through p, which copies the unboxed
 * value into flag, and then runs t on it. t hands its argument to P.I_2.B before returning !flag.
 */
package app.ui.hide;

public final class NotFlagSuspend extends c4.i_2 implements j4.e_2 {
    public boolean flag;

    @Override
    public final Object h(Object obj, Object obj2) {
        Boolean value = (Boolean) obj;
        // A null Boolean throws NullPointerException here, before p runs.
        value.booleanValue();
        return ((NotFlagSuspend) p((a4.d_2) obj2, value)).t(W3.B_2.a);
    }

    public NotFlagSuspend(int i, a4.d_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final a4.d_2 p(a4.d_2 continuation, Object obj) {
        NotFlagSuspend notFlagSuspend = new NotFlagSuspend(2, continuation);
        notFlagSuspend.flag = ((Boolean) obj).booleanValue();
        return notFlagSuspend;
    }

    @Override
    public final Object t(Object obj) {
        P.I_2.B(obj);
        return Boolean.valueOf(!this.flag);
    }
}
