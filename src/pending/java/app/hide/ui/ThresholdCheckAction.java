package app.hide.ui;

import collections.CollectionUtils;
import functions.Function0;
import lazy.ListItemInfo;
import lazy.ListLayoutInfo;
import lazy.ListState;

import java.util.List;

/**
 * Reads list scroll state for observers; mode picks which value is returned.
 */
public final class ThresholdCheckAction implements Function0 {
    public final int mode;
    public final ListState state;

    public ThresholdCheckAction(ListState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ListItemInfo lastItem = (ListItemInfo) CollectionUtils.lastOrNull((List) this.state.getLayoutInfo().visibleItems);
                if (lastItem != null) {
                    // Returns the last visible index, or 0 when nothing is visible.
                    return lastItem.index;
                }
                return 0;
            case 1:
                // True when the last visible item is within 12 items of the end.
                ListLayoutInfo layoutInfo = this.state.getLayoutInfo();
                ListItemInfo lastItem2 = (ListItemInfo) CollectionUtils.lastOrNull((List) layoutInfo.visibleItems);
                // Empty lists or no visible items give false, e.g. 100 items trigger from index
                // 88.
                boolean nearEnd = (lastItem2 == null || layoutInfo.totalItemsCount <= 0 || lastItem2.index < layoutInfo.totalItemsCount - 12) ? false : true;
                return Boolean.valueOf(nearEnd);
            default:
                return this.state.scrollPosition.indexState.getIntValue();
        }
    }
}
