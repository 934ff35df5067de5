/*
 * Adds one lazy-list row per element of items to the given scope. Each row's content is a
 * CatchupItemContent that receives every captured value: the full list, index, current channel,
 * selected state, tracker, entries and callback. Only the size of items sets the row count;
 * entries is passed through unchanged.
 */
package app.ui2;

import binders.ListItemBinder;
import app.catchup.CatchupViewModel;
import lists.ItemLambda;
import app.data.model.Channel;

import java.util.List;

public final class ListContentLambda implements j4.c_2 {
    public final List items;
    public final int index;
    public final Channel current;
    public final O.Y_2 selectedState;
    public final CatchupViewModel tracker;
    public final List entries;
    public final j4.a_2 callback;
    public ListContentLambda(List items, int index, Channel current, O.Y_2 selectedState, CatchupViewModel tracker, List entries, j4.a_2 callback) {
        this.items = items;
        this.index = index;
        this.current = current;
        this.selectedState = selectedState;
        this.tracker = tracker;
        this.entries = entries;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object scope) {
        y.h_2 lazyListScope = (y.h_2) scope;
        ItemKeyLambda keyLambda = new ItemKeyLambda(1);
        List list = this.items;
        // The key binder, ItemLambda and row content all share list, so an empty items list adds
        // zero rows; the content wrapper uses the same fixed integer as the rows in
        // HomeContentLambda.
        lazyListScope.o0(list.size(), new ListItemBinder(keyLambda, list, 28), new ItemLambda(17, list), new W.b_2(-632812321, new CatchupItemContent(this.items, this.index, this.current, this.selectedState, this.tracker, this.entries, this.callback), true));
        return W3.B_2.a;
    }
}
