/*
 * A no-argument action that toggles an entry in the store, after first moving focus through
 * PrefetchCache to the neighbour of its index when needed. Kinds 0 and 1 act on a ChannelEntry
 * within a CategoryDetailUi and call toggleItem with the category's kind; kind 2, fixed by the
 * second constructor, calls toggleChannelHidden on a CategorySummary. The focus move happens only
 * when the active filter is not ALL, and in each branch it comes before the toggle.
 */
package app.ui.hide;

import com.telvivik.player.data.hide.CategorySummary;
import com.telvivik.player.data.hide.HideFilter;

import java.util.List;
import java.util.Set;

public final class RemoveItemAction implements j4.a_2 {
    public final int kind;
    public final PrefetchCache cache;
    public final int index;
    public final List items;
    public final ChannelHideViewModel store;
    public final Object target;
    public final Object state;

    /**
     * Any kind other than 0 or 1 passed here reaches the default branch, whose casts need a
     * CategorySummary target and an O.Y_2 state, and so fails with ClassCastException.
     */
    public RemoveItemAction(CategoryDetailUi categoryDetailUi, PrefetchCache prefetchCache, int index, List list,
                            ChannelHideViewModel channelHideViewModel, ChannelEntry channelEntry, int kind) {
        this.kind = kind;
        this.cache = prefetchCache;
        this.index = index;
        this.items = list;
        this.store = channelHideViewModel;
        this.target = categoryDetailUi;
        this.state = channelEntry;
    }

    public RemoveItemAction(PrefetchCache prefetchCache, int index, List list, ChannelHideViewModel channelHideViewModel,
                            CategorySummary categorySummary, O.Y_2 mutableState) {
        this.kind = 2;
        this.cache = prefetchCache;
        this.index = index;
        this.items = list;
        this.store = channelHideViewModel;
        this.target = categorySummary;
        this.state = mutableState;
    }

    @Override
    public final Object a() {
        W3.B_2 unit = W3.B_2.a;
        Object target = this.target;
        ChannelHideViewModel store = this.store;
        int index = this.index;
        PrefetchCache cache = this.cache;
        List items = this.items;
        Object state = this.state;
        switch (this.kind) {
            case 0:
                CategoryDetailUi category = (CategoryDetailUi) target;
                // The neighbour is chosen from items.size() before toggleItem runs; with index 4
                // of 5 items, focus goes to entry 3.
                if (category.filter != HideFilter.ALL) {
                    cache.trimAround(index, items.size());
                }
                ChannelEntry item = (ChannelEntry) state;
                store.toggleItem(category.kind, item);
                return unit;
            case 1:
                CategoryDetailUi category2 = (CategoryDetailUi) target;
                if (category2.filter != HideFilter.ALL) {
                    cache.trimAround(index, items.size());
                }
                ChannelEntry item2 = (ChannelEntry) state;
                store.toggleItem(category2.kind, item2);
                return unit;
            default:
                Set keys = HideScreenKt.ChannelKeys;
                O.Y_2 mutableState = (O.Y_2) state;
                // The filter is read from the current value of the state cell at call time, not at
                // construction.
                if (((CategoryListUi) mutableState.getValue()).filterState.filter != HideFilter.ALL) {
                    cache.trimAround(index, items.size());
                }
                CategorySummary category3 = (CategorySummary) target;
                store.toggleChannelHidden(category3);
                return unit;
        }
    }
}
