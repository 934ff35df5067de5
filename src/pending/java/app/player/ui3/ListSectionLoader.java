/*
 * Fills a lazy list with a fixed "__all__" entry followed by one entry per element of items, each
 * built from the shared id and onLoad callback. Mode 0 and every other mode take parallel paths.
 * They differ only in which helper variants and selector numbers build the header, the keys and
 * the rows.
 */
package app.player.ui3;

import app.animation.SwitchLambda;
import app.channels2.ChannelListItem;
import app.data.filter.DispatchLambda;
import app.details.KeyMapper;
import app.mapping.ComposeNodeApplier;
import app.ui.hide.ListIndexLambda;
import app.ui2.ConfirmDialogContent;
import j4.Function1;
import W.ComposableLambda;
import y.LazyListScope;
import z.KeyedItemLambda;
import util.Unit;
import java.util.List;

public final class ListSectionLoader implements Function1 {
    /**
     * 0 picks the first path; any other value picks the default path.
     */
    public final int mode;
    public final List items;
    public final Long id;
    public final Function1 onLoad;

    public ListSectionLoader(List list, Long id, Function1 onLoad, int mode) {
        this.mode = mode;
        this.items = list;
        this.id = id;
        this.onLoad = onLoad;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        LazyListScope listScope = (LazyListScope) obj;
        switch (mode) {
            case 0:
                Long id = this.id;
                Function1 onLoad = this.onLoad;
                ConfirmDialogContent actions = new ConfirmDialogContent(id, onLoad, 1);
                // The header is added before the rows, so it always comes first and is present
                // even when items is empty.
                ComposeNodeApplier.item(listScope, "__all__", new ComposableLambda(1575817474, actions, true), 2);
                KeyMapper keyMapper = new KeyMapper(28);
                List list = this.items;
                // The row count is read from items at this moment, and the key, type and row
                // lambdas all receive the same list to index into.
                int size = list.size();
                SwitchLambda switchLambda = new SwitchLambda(keyMapper, list, 17);
                ListIndexLambda listIndexLambda = new ListIndexLambda(18, list);
                ChannelListItem channelListItem = new ChannelListItem(list, id, onLoad, 1);
                // With three elements this adds rows 0 to 2 after the header, four entries in all.
                listScope.items(size, switchLambda, listIndexLambda, new ComposableLambda(-632812321, channelListItem, true));
                return Unit.INSTANCE;
            default:
                Long id2 = this.id;
                Function1 onLoad2 = this.onLoad;
                ConfirmDialogContent actions2 = new ConfirmDialogContent(id2, onLoad2, 2);
                ComposeNodeApplier.item(listScope, "__all__", new ComposableLambda(488234133, actions2, true), 2);
                DispatchLambda dispatchLambda = new DispatchLambda(12);
                List list2 = this.items;
                int size2 = list2.size();
                KeyedItemLambda keyedItemLambda = new KeyedItemLambda(dispatchLambda, list2, 8);
                ListIndexLambda listIndexLambda2 = new ListIndexLambda(29, list2);
                ChannelListItem channelListItem2 = new ChannelListItem(list2, id2, onLoad2, 2);
                // Same shape as mode 0: header first, then one row per element of list2, with its
                // keys from keyedItemLambda.
                listScope.items(size2, keyedItemLambda, listIndexLambda2, new ComposableLambda(-632812321, channelListItem2, true));
                return Unit.INSTANCE;
        }
    }
}
