package app.ui;

import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * A lazy list's key lambda by position: the key [selector] gives the element of [list] at that
 * index. [kind] is the number the lambda had among its shared class's lambdas.
 */
public final class TitleLambda implements Function1<Integer, Object> {
    public final Function1 selector;
    public final List list;
    public final int kind;

    public TitleLambda(Function1 selector, List list, int kind) {
        this.selector = selector;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public Object invoke(Integer index) {
        return selector.invoke(list.get(index));
    }
}
