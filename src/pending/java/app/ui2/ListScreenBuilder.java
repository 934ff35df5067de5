/*
 * Fills a LazyListScope with the rows of a list screen in a fixed order: a header unless loading,
 * a panel for the selected item if there is one, a title, an empty-result block, the item rows and
 * a footer. Each MutableState is read when invoke runs, so the rows reflect state at that moment.
 * The per-item renderer receives the view model, the click handler, the context and the sort
 * state.
 */
package app.ui2;

import android.content.Context;
import app.data.model.SelectedItem;
import app.download.ui.PlayerViewModel;
import app.mapping.ComposeNodeApplier;
import app.playlist.editor.ItemKeyLambda;
import app.ui.ItemLambda;
import functions.Function1;
import runtime.MutableState;
import util.Unit;
import composable.ComposableLambda;
import lazy.LazyListScope;
import java.util.List;

public final class ListScreenBuilder implements Function1 {

    public final List items;
    public final MutableState isLoading;
    public final MutableState selection;
    public final Context context;
    public final MutableState titleState;
    public final MutableState groups;
    public final PlayerViewModel viewModel;
    public final Function1 onClick;
    public final MutableState sortState;
    public final MutableState footerState;

    public ListScreenBuilder(List items, MutableState isLoading, MutableState selection, Context context, MutableState titleState, MutableState groups, PlayerViewModel viewModel, Function1 onClick, MutableState sortState, MutableState footerState) {
        this.items = items;
        this.isLoading = isLoading;
        this.selection = selection;
        this.context = context;
        this.titleState = titleState;
        this.groups = groups;
        this.viewModel = viewModel;
        this.onClick = onClick;
        this.sortState = sortState;
        this.footerState = footerState;
    }

    @Override
    public final Object invoke(Object scope) {
        LazyListScope lazyListScope = (LazyListScope) scope;
        // The value is cast to Boolean and unboxed, so a null loading value throws
        // NullPointerException.
        if (!((Boolean) this.isLoading.getValue()).booleanValue()) {
            ComposeNodeApplier.addItem(lazyListScope, null, ButtonColors.headerContent, 3);
        }
        SelectedItem selectedItem = (SelectedItem) this.selection.getValue();
        Context context = this.context;
        // The selected item panel is added only when a selection exists, and the captured context
        // is passed into it.
        if (selectedItem != null) {
            UiLambda info = new UiLambda(selectedItem, context, 1);
            ComposeNodeApplier.addItem(lazyListScope, null, new ComposableLambda(2060103821, info, true), 3);
        }
        ScreenContent2 titleComposable = new ScreenContent2(2, this.titleState);
        ComposeNodeApplier.addItem(lazyListScope, null, new ComposableLambda(113071240, titleComposable, true), 3);
        MutableState groupsState = this.groups;
        Object groupsValue = groupsState.getValue();
        List itemsList = this.items;
        // Groups are loaded but no items matched.
        if (groupsValue != null && itemsList.isEmpty()) {
            ScreenContent2 listRows = new ScreenContent2(3, groupsState);
            ComposeNodeApplier.addItem(lazyListScope, null, new ComposableLambda(-495876490, listRows, true), 3);
        }
        // Keys come from keyFn through content over itemsList, and content types come from
        // contentType. The renderer also receives itemsList, so all three index the same list.
        AccessorLambda content = new AccessorLambda(5);
        int size = itemsList.size();
        ItemLambda keyFn = new ItemLambda(content, itemsList, 29);
        ItemKeyLambda contentType = new ItemKeyLambda(21, itemsList);
        ListItemRenderer item = new ListItemRenderer(itemsList, this.viewModel, this.onClick, context, this.sortState, 2);
        // Example: not loading, no selection, groups non-null and items empty gives the header,
        // the title, the empty block, zero item rows and the footer, which is four single entries
        // in all.
        lazyListScope.items(size, keyFn, contentType, new ComposableLambda(-632812321, item, true));
        ScreenContent2 footerRows = new ScreenContent2(4, this.footerState);
        ComposeNodeApplier.addItem(lazyListScope, null, new ComposableLambda(244302193, footerRows, true), 3);
        return Unit.INSTANCE;
    }
}
