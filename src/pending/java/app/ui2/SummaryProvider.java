package app.ui2;

import collections.CollectionUtils;
import functions.Function0;
import lazy.ChannelListController;
import lazy.ChannelListEntry;
import util.Pair;

import java.util.List;

/**
 * Kind 0 returns a pair of the source count and the number of visible items; any other kind
 * returns the first visible entry's index, or 0 when the list is empty.
 */
public final class SummaryProvider implements Function0 {
    public final int kind;
    public final ChannelListController summary;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ChannelListController summary = this.summary;
                Integer firstIndex = summary.entries.source.count();
                Integer itemCount = ((List) summary.state().items).size();
                return new Pair(firstIndex, itemCount);
            }
            default: {
                ChannelListEntry entry = (ChannelListEntry) CollectionUtils.first((List) this.summary.state().items);
                // An empty item list yields 0, the same as an entry at index 0.
                return entry != null ? entry.index : 0;
            }
        }
    }

    public SummaryProvider(final ChannelListController summary, final int n) {
        this.kind = n;
        this.summary = summary;
    }
}
