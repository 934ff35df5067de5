package app.lazygrid;

import java.util.List;
import kotlin.jvm.functions.Function2;

/**
 * A lazy grid's indexed key lambda: the key [selector] gives (index, element of [list] at that
 * index). [kind] is the number the lambda had among its shared class's lambdas.
 */
public final class KeyedRange implements kotlin.jvm.functions.Function1<Integer, Object> {
    public final Function2 selector;
    public final List list;
    public final int kind;

    public KeyedRange(Function2 selector, List list, int kind) {
        this.selector = selector;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public Object invoke(Integer index) {
        return selector.invoke(index, list.get(index));
    }
}
