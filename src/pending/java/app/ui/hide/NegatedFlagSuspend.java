/*
 * Suspend step that yields the opposite of a Boolean: h unboxes the value, p builds a fresh
 * instance holding it, and t on that new instance passes its argument to P.I_2.B and then returns
 * the negated flag.
 */
package app.ui.hide;

public final class NegatedFlagSuspend extends c4.i_2 implements j4.e_2 {
    public boolean flag;

    @Override
    public final Object h(Object obj, Object obj2) {
        Boolean value = (Boolean) obj;
        value.booleanValue();
        return ((NegatedFlagSuspend) p((a4.d_2) obj2, value)).t(W3.B_2.a);
    }

    public NegatedFlagSuspend(int i, a4.d_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final a4.d_2 p(a4.d_2 continuation, Object obj) {
        NegatedFlagSuspend k = new NegatedFlagSuspend(2, continuation);
        k.flag = ((Boolean) obj).booleanValue();
        return k;
    }

    @Override
    public final Object t(Object obj) {
        P.I_2.B(obj);
        return Boolean.valueOf(!this.flag);
    }
}
