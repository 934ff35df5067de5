/*
 * Collects index values from a flow and may ask the view model for more items. A page load is
 * requested only when the search query is blank and the index is near the current end of the list.
 * Mode 0 uses a margin of 10 and every other mode uses 12. emit always returns Unit at once.
 */
package app.hide.ui;

import app.ui.hide.ChannelHideViewModel;
import continuations.Continuation;
import flow.FlowCollector;
import text.StringUtils;
import util.Unit;

import java.util.List;

public final class PageScrollListener implements FlowCollector {
    public final int mode;
    public final String query;
    public final List items;
    public final ChannelHideViewModel viewModel;

    public PageScrollListener(String query, List items, ChannelHideViewModel viewModel, int mode) {
        this.mode = mode;
        this.query = query;
        this.items = items;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Loads the next page when not searching and the index nears the end of the list.
        switch (this.mode) {
            case 0:
                int lastIndex = ((Number) obj).intValue();
                // Example: with 50 items in mode 0, an index of 40 triggers loadMore and 39 does
                // not. With an empty list the limit drops below zero, so any index of −10 or more
                // triggers a load.
                if (StringUtils.isBlank(this.query) && lastIndex >= this.items.size() - 10) {
                    this.viewModel.loadMore();
                    break;
                }
                break;
            default:
                int lastIndex2 = ((Number) obj).intValue();
                // Same test with a margin of 12. For 50 items, an index of 38 or higher triggers a
                // load.
                if (StringUtils.isBlank(this.query) && lastIndex2 >= this.items.size() - 12) {
                    this.viewModel.loadMore();
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
