package app.player.sync;

import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * A lazy list's content-type lambda by position for lists built with the default content type:
 * it reads the element of [list] at that index (an index outside the list throws) and gives
 * null. Every [kind] behaves the same way.
 */
public final class SyncLambda implements Function1<Integer, Object> {
    public final int kind;
    public final List list;

    public SyncLambda(int kind, List list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public Object invoke(Integer index) {
        list.get(index);
        return null;
    }
}
