/*
 * Reads scroll facts from a LazyGridState each time it is invoked, and the mode chooses which
 * fact. Mode 0 returns the index of the last visible item, mode 1 reports whether the list is near
 * its end, and any other mode returns the first visible index.
 */
package app.hide.ui;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo;
import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo;
import androidx.compose.foundation.lazy.grid.LazyGridState;

import java.util.List;

public final class ThresholdCheckAction implements Function0 {
    public final int mode;
    public final LazyGridState state;

    public ThresholdCheckAction(LazyGridState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // With no visible items, lastOrNull gives null and the method returns 0. Both
                // results are autoboxed, so callers receive an Integer.
                LazyGridItemInfo lastItem = (LazyGridItemInfo) CollectionsKt.lastOrNull((List) this.state.getLayoutInfo().getVisibleItemsInfo());
                if (lastItem != null) {
                    return lastItem.getIndex();
                }
                return 0;
            case 1:
                // True when the last visible item is within 12 items of the end.
                LazyGridLayoutInfo layoutInfo = this.state.getLayoutInfo();
                LazyGridItemInfo lastItem2 = (LazyGridItemInfo) CollectionsKt.lastOrNull((List) layoutInfo.getVisibleItemsInfo());
                // The result is false with no visible item or a total of zero. Example: with 100
                // items, the limit is 100 − 12 = 88, so a last visible index of 88 gives true and
                // 87 gives false.
                boolean nearEnd = (lastItem2 == null || layoutInfo.getTotalItemsCount() <= 0 || lastItem2.getIndex() < layoutInfo.getTotalItemsCount() - 12) ? false : true;
                return Boolean.valueOf(nearEnd);
            default:
                // Read straight from the state, not from the layout info, so this branch does not
                // look at the visible item list.
                return this.state.getFirstVisibleItemIndex();
        }
    }
}
