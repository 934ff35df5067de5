/*
 * Reads the current scroll position of a LazyListState on each call. Kind 0 returns a pair and any
 * other kind returns a single index.
 */
package app.ui2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListItemInfo;
import kotlin.Pair;

import java.util.List;

public final class SummaryProvider implements Function0 {
    public final int kind;
    public final LazyListState summary;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                LazyListState summary = this.summary;
                Integer firstIndex = summary.getFirstVisibleItemIndex();
                Integer itemCount = ((List) summary.getLayoutInfo().getVisibleItemsInfo()).size();
                // Example: with items 5 through 9 on screen this yields Pair(5, 5), which is the
                // first index followed by the count of visible items.
                return new Pair(firstIndex, itemCount);
            }
            default: {
                LazyListItemInfo entry = (LazyListItemInfo) CollectionsKt.firstOrNull((List) this.summary.getLayoutInfo().getVisibleItemsInfo());
                // Falls back to 0 when no items are visible.
                return entry != null ? entry.getIndex() : 0;
            }
        }
    }

    public SummaryProvider(final LazyListState summary, final int n) {
        this.kind = n;
        this.summary = summary;
    }
}
