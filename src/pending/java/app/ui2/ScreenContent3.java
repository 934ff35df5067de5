/*
 * Builds the lazy list for a series screen in a fixed order of sections. A header item always
 * comes first, then an episode item when one is held in state, then a group actions item. Next
 * come an optional placeholder item that depends on the page state, one item per channel of the
 * group, and finally a favorites section when that list is not empty. Many of the same states and
 * the series view model are shared across several section lambdas, so they stay in sync through
 * those states rather than through this builder.
 */
package app.ui2;

import android.content.Context;

import java.util.List;

import app.data.model.ChannelGroup;
import app.data.model.Episode;
import app.pairing.ScreenContent;
import app.playlist.editor.ListItemLambda;
import app.series.SeriesViewModel;
import collections.EmptyList;
import composable.ComposableLambdaImpl;
import functions.Function0;
import functions.Function1;
import lazyitem.LazyItems;
import lazylist.LazyListScope;
import runtime.MutableState;
import runtime.State;
import util.Unit;

public final class ScreenContent3 implements Function1 {
    public final ChannelGroup screenData;
    public final Context context;
    public final MutableState favoritesState;
    public final Function1 onItemClick;
    public final MutableState onDelete;
    public final Function0 onRetry;
    public final MutableState errorState;
    public final Function1 onBack;
    public final MutableState pageState;
    public final int columnCount;
    public final MutableState itemsState;
    public final SeriesViewModel scope;
    public final MutableState onSelect;
    public final DialogContent viewModel;
    public final MutableState loadingState;
    public final MutableState emptyState;
    public final MutableState selectedItem;
    public final MutableState filterState;

    /**
     * Eighteen values are captured once; the sections below read the states each time the builder
     * runs.
     */
    public ScreenContent3(ChannelGroup screenData, Function0 onRetry, SeriesViewModel scope, MutableState selectedItem, MutableState errorState, MutableState pageState, int columnCount, MutableState itemsState, Function1 onItemClick, MutableState onDelete, MutableState onSelect, Context context, MutableState loadingState, MutableState emptyState, MutableState filterState, MutableState favoritesState, DialogContent viewModel, Function1 onBack) {
        this.screenData = screenData;
        this.onRetry = onRetry;
        this.scope = scope;
        this.selectedItem = selectedItem;
        this.errorState = errorState;
        this.pageState = pageState;
        this.columnCount = columnCount;
        this.itemsState = itemsState;
        this.onItemClick = onItemClick;
        this.onDelete = onDelete;
        this.onSelect = onSelect;
        this.context = context;
        this.loadingState = loadingState;
        this.emptyState = emptyState;
        this.filterState = filterState;
        this.favoritesState = favoritesState;
        this.viewModel = viewModel;
        this.onBack = onBack;
    }

    @Override
    public Object invoke(Object obj) {
        LazyListScope lazyListScope = (LazyListScope) obj;
        MutableState count2 = this.pageState;
        int i = this.columnCount;
        Function0 c = this.onRetry;
        MutableState d = this.selectedItem;
        MutableState e = this.errorState;
        SeriesViewModel f = this.scope;
        // The header gets the retry callback, the view model, the selection, error and page states
        // and the column count.
        EpisodeListContent n = new EpisodeListContent(c, f, d, e, count2, i);
        // This item is added on every build, before every other item.
        LazyItems.item(lazyListScope, null, new ComposableLambdaImpl(-940729641, n, true), 3);
        // itemsState holds an Episode here; when it is null no episode item is added and the group
        // actions item moves up.
        Episode ep = (Episode) this.itemsState.getValue();
        if (ep != null) {
            SeriesViewModel seriesViewModel = this.scope;
            Function1 onItemClick = this.onItemClick;
            MutableState reviewState = this.onDelete;
            MutableState selectionState = this.onSelect;
            // ScreenContent4 kind 2 shares the delete and selection states with the channel items
            // further down.
            ScreenContent4 screenContent4 = new ScreenContent4(seriesViewModel, ep, onItemClick, reviewState, selectionState, 2);
            LazyItems.item(lazyListScope, null, new ComposableLambdaImpl(-1982967443, screenContent4, true), 3);
        }
        State pageValue = this.pageState;
        // The group actions item is always added, after the optional episode item.
        GroupActionsContent groupActionsContent = new GroupActionsContent(this.pageState, this.screenData, this.scope, this.context, this.loadingState, this.emptyState, this.onSelect);
        LazyItems.item(lazyListScope, null, new ComposableLambdaImpl(-289498034, groupActionsContent, true), 3);
        // pageState gives three cases: null adds the DividerLambda item, an empty list adds the
        // BadgeLambda item, and a non-empty list adds neither.
        if (((List) pageValue.getValue()) == null) {
            LazyItems.item(lazyListScope, null, PanelStyleLambdas.DividerLambda, 3);
        }
        List channelList = (List) pageValue.getValue();
        if (channelList != null && channelList.isEmpty()) {
            LazyItems.item(lazyListScope, null, PanelStyleLambdas.BadgeLambda, 3);
        }
        ChannelGroup channelGroup = this.screenData;
        // When screenData is null, or its channels are null, the empty list is used, so items is
        // called with a count of 0 and adds no channel items.
        List list = channelGroup != null ? channelGroup.channels : null;
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        List list2 = list;
        AccessorLambda accessorLambda = new AccessorLambda(4);
        int i2 = list2.size();
        // Both the key lambda and the content-type lambda read the same list used for the count,
        // so every index they get is within range.
        ListItemLambda keyLambda = new ListItemLambda(accessorLambda, list2, 19);
        ListItemLambda contentTypeLambda = new ListItemLambda(20, list2);
        // HideRuleListItem kind 1 gets the list and the delete, selection and filter states; each
        // item's content comes from it.
        HideRuleListItem hideRuleListItem = new HideRuleListItem(list2, this.onDelete, this.onSelect, this.scope, this.onItemClick, this.context, this.filterState, 1);
        lazyListScope.items(i2, keyLambda, contentTypeLambda, new ComposableLambdaImpl(-632812321, hideRuleListItem, true));
        State favState = this.favoritesState;
        // favoritesState must hold a non-null List; when it has entries one extra ScreenContent
        // item is appended after all channel items.
        if (!((List) favState.getValue()).isEmpty()) {
            SeriesViewModel seriesScope = this.scope;
            Function1 onBack = this.onBack;
            DialogContent content = this.viewModel;
            // ScreenContent kind 2 gets the state itself, not a snapshot, so it can read the
            // current favorites when it composes.
            ScreenContent valueScreenContent = new ScreenContent(content, onBack, seriesScope, favState, 2);
            LazyItems.item(lazyListScope, null, new ComposableLambdaImpl(1852809194, valueScreenContent, true), 3);
        }
        return Unit.INSTANCE;
    }
}
