/*
 * Routes a single value from the hide screen to ChannelHideViewModel. The kind field chooses both
 * the expected argument type and the view model call, so an argument of the wrong type for the
 * chosen kind fails with ClassCastException.
 */
package app.hide.ui;

import app.ui.hide.ChannelHideViewModel;
import app.ui.hide.ChannelSelection;
import app.ui.hide.FilterType;
import com.telvivik.player.data.hide.CategorySummary;
import com.telvivik.player.data.hide.VisibilityFilter;
import j4.Function1;
import util.Unit;

public final class HideActions implements Function1 {
    public final int kind;
    public final ChannelHideViewModel viewModel;

    public HideActions(ChannelHideViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                CategorySummary category = (CategorySummary) obj;
                String categoryKind = category.getKind();
                String categoryName = category.getName();
                // Only the kind and name strings of the CategorySummary reach resetState, not the
                // summary itself.
                viewModel.resetState(categoryKind, categoryName);
                return Unit.INSTANCE;
            }
            case 1: {
                VisibilityFilter filter = (VisibilityFilter) obj;
                // Kind 1 always applies the filter to ChannelSelection.COUNTRIES.
                ChannelSelection section = ChannelSelection.COUNTRIES;
                viewModel.setSectionFilter(section, filter);
                return Unit.INSTANCE;
            }
            case 2: {
                FilterType filter = (FilterType) obj;
                y4.o0_2 stateFlow = viewModel.filterState;
                // getClass() throws NullPointerException if filterState is null, before n(null,
                // filter) is called on it.
                stateFlow.getClass();
                stateFlow.n(null, filter);
                return Unit.INSTANCE;
            }
            case 3: {
                String searchQuery = (String) obj;
                viewModel.setSearch(searchQuery);
                return Unit.INSTANCE;
            }
            default: {
                // Kind 4 and any other unlisted kind set the filter through setFilter rather than
                // through a section filter.
                VisibilityFilter filter = (VisibilityFilter) obj;
                viewModel.setFilter(filter);
                return Unit.INSTANCE;
            }
        }
    }
}
