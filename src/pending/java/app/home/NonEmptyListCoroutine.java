package app.home;

import W3.B_2;

import java.util.List;

/**
 * Answers whether the received list has at least one element; an empty list yields false.
 */
public final class NonEmptyListCoroutine extends c4.i_2 implements j4.e_2 {
    public Object value;

    public NonEmptyListCoroutine(int i, a4.d_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        List list = (List) obj;
        return ((NonEmptyListCoroutine) p((a4.d_2) obj2, list)).t(B_2.a);
    }

    @Override
    public final a4.d_2 p(a4.d_2 continuation, Object obj) {
        // The arity is always 2 here, whatever the original instance was built with.
        NonEmptyListCoroutine using = new NonEmptyListCoroutine(2, continuation);
        using.value = obj;
        return using;
    }

    @Override
    public final Object t(Object obj) {
        P.I_2.B(obj);
        return Boolean.valueOf(!((List) this.value).isEmpty());
    }
}
