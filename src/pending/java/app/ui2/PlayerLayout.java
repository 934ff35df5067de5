/*
 * Builds the lazy list for a player detail screen from a set of Compose states, reading them
 * during each invocation to decide which items to add. Items come in a fixed order: header, action
 * row, optional renewal row, optional buffered section, optional items block, optional selected
 * rows, details, optional empty-state block and a bottom item. The header and footer callbacks and
 * the onItem and onSelect states are shared by several builders, so those blocks react to the same
 * callbacks and state.
 */
package app.ui2;

import app.mapping.ItemRowContent;
import app.playlist.editor.ItemLambda;
import com.telvivik.player.data.renew.RenewalInfo;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import java.util.List;
import lambdas.ComposableLambda;
import lazyitems.LazyItems;
import lazylist.LazyListScope;
import runtime.MutableState;
import runtime.StateHolder;
import util.Unit;

public final class PlayerLayout implements Function1 {

    public final Function1 header;

    public final MutableState content;

    public final Function0 action;

    public final MutableState loading;

    public final MutableState error;

    public final MutableState playing;

    public final MutableState buffered;

    public final MutableState items;

    public final Function1 footer;

    public final MutableState onItem;

    public final MutableState onSelect;

    public final MutableState selection;

    public final Function2 scope;

    public final MutableState progress;

    public final MutableState speed;

    public final MutableState volume;

    public final MutableState empty;


    public PlayerLayout(Function1 header, MutableState content, Function0 action, MutableState loading,
            MutableState error, MutableState playing, MutableState buffered,
            MutableState items, Function1 footer, MutableState onItem, MutableState onSelect,
            MutableState selection, Function2 scope, MutableState progress, MutableState speed, MutableState volume,
            MutableState empty) {
        this.header = header;
        this.content = content;
        this.action = action;
        this.loading = loading;
        this.error = error;
        this.playing = playing;
        this.buffered = buffered;
        this.items = items;
        this.footer = footer;
        this.onItem = onItem;
        this.onSelect = onSelect;
        this.selection = selection;
        this.scope = scope;
        this.progress = progress;
        this.speed = speed;
        this.volume = volume;
        this.empty = empty;
    }

    @Override
    public final Object invoke(Object o) {
        LazyListScope lazyList = (LazyListScope) o;
        MutableState content = this.content;
        Function1 header = this.header;
        ScreenContentLambda2 headerItem = new ScreenContentLambda2(header, content, 1);
        LazyItems.item(lazyList, null, new ComposableLambda(165335874, headerItem, true), 3);
        Function0 action = this.action;
        ScreenContentLambda actionItem = new ScreenContentLambda(1, action);
        LazyItems.item(lazyList, null, new ComposableLambda(-1786444871, actionItem, true), 3);
        // loading must hold a RenewalInfo or null. A non-null value adds a row that is also given
        // the error state.
        RenewalInfo renewal = (RenewalInfo) loading.getValue();
        if (renewal != null) {
            MutableState error = this.error;
            ListRowData renewalRow = new ListRowData(renewal, error, 3);
            LazyItems.item(lazyList, null, new ComposableLambda(176263330, renewalRow, true), 3);
        }
        // playing is unboxed to a boolean, so it must never hold null. When it is true, the
        // buffered section is added, built with the header callback.
        boolean isPlaying = (Boolean) playing.getValue();
        MutableState buffered = this.buffered;
        if (isPlaying) {
            ScreenContentLambda2 bufferedItem = new ScreenContentLambda2(header, buffered, 2);
            LazyItems.item(lazyList, null, new ComposableLambda(1844779229, bufferedItem, true), 3);
        }
        MutableState items = this.items;
        // items must hold a List. A non-empty list adds two items: a heading built from footer and
        // onItem in mode 3, and a ButtonRow in mode 1 over the items state.
        boolean itemsEmpty = ((List) items.getValue()).isEmpty();
        Function1 footer = this.footer;
        MutableState onItem = this.onItem;
        MutableState onSelect = this.onSelect;
        if (!itemsEmpty) {
            ScreenContentLambda2 itemsHeader = new ScreenContentLambda2(footer, onItem, 3);
            LazyItems.item(lazyList, null, new ComposableLambda(1545883284, itemsHeader, true), 3);
            ButtonRow itemsRow = new ButtonRow(1, items, onSelect, header);
            LazyItems.item(lazyList, null, new ComposableLambda(686720139, itemsRow, true), 3);
        }
        StateHolder selection = this.selection;
        // The selection block reads the list again for its rows, and its size is fixed when items
        // is called. So 3 selected entries give a count of 3.
        if (!((List) selection.getValue()).isEmpty()) {
            ScreenContentLambda2 selectionHeader = new ScreenContentLambda2(footer, onItem, 4);
            LazyItems.item(lazyList, null, new ComposableLambda(-259620011, selectionHeader, true), 3);
            List selected = (List) selection.getValue();
            AccessorLambda accessor = new AccessorLambda(9);
            int size = selected.size();
            // itemKey and itemType are the per-index functions passed to items, both reading the
            // same selected list. Each row also receives scope, the selection state and progress.
            ItemKeyMapper itemKey = new ItemKeyMapper(accessor, selected, 5);
            ItemLambda itemType = new ItemLambda(28, selected);
            Function2 scope = this.scope;
            MutableState progress = this.progress;
            ItemRowContent rowContent = new ItemRowContent(selected, (Object) scope, (Object) selection, (Object) progress, 4);
            lazyList.items(size, itemKey, itemType, new ComposableLambda(-632812321, rowContent, true));
        }
        MutableState speed = this.speed;
        MutableState volume = this.volume;
        // The details item is always added and takes the header callback, onItem, speed, volume
        // and buffered.
        PlayerDetailsItem details = new PlayerDetailsItem(header, onItem, speed, volume, buffered);
        LazyItems.item(lazyList, null, new ComposableLambda(703019130, details, true), 3);
        MutableState emptyState = this.empty;
        // empty must hold a List. A non-empty one adds a heading in mode 0 and a ButtonRow in mode
        // 0 over that state, reusing onSelect and header.
        if (!((List) emptyState.getValue()).isEmpty()) {
            ScreenContentLambda2 emptyHeader = new ScreenContentLambda2(footer, onItem, 0);
            LazyItems.item(lazyList, null, new ComposableLambda(-2065123306, emptyHeader, true), 3);
            ButtonRow emptyRow = new ButtonRow(0, emptyState, onSelect, header);
            LazyItems.item(lazyList, null, new ComposableLambda(1370680845, emptyRow, true), 3);
        }
        // CatchupTile.bottomItem always closes the list, whatever the states hold.
        LazyItems.item(lazyList, null, CatchupTile.bottomItem, 3);
        return Unit.INSTANCE;
    }

}
