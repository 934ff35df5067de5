package app.playlist.editor;

import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * A lazy list's lambda by position over [list]. Built with a key selector it is the key lambda
 * (the selector's key of the element at that index); built with a kind only it is the
 * content-type lambda of a list with the default content type (the element is read, so an index
 * outside the list throws, and the type is null). [kind] is the lambda's number.
 */
public final class EditorListLambda implements Function1<Integer, Object> {
    public final Function1 selector;
    public final List list;
    public final int kind;

    public EditorListLambda(int kind, List list) {
        this(null, list, kind);
    }

    public EditorListLambda(Function1 selector, List list, int kind) {
        this.selector = selector;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public Object invoke(Integer index) {
        Object item = list.get(index);
        return selector == null ? null : selector.invoke(item);
    }
}
