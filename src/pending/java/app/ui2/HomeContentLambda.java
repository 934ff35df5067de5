/*
 * Fills the given lazy list scope in a fixed order: a now-playing card, a block built from the
 * header and footer callbacks, a channel details block, an empty-list item when sections holds
 * nothing, and finally one row per channel info with a distinct id, capped at twelve. Each fixed
 * block goes in through p2.c_2.p with a W.b_2 wrapping its content object, while the rows are
 * added through o0 with a key binder, an ItemLambda and a ChannelRowItem that gets the capped list
 * and the timestamp.
 */
package app.ui2;

import app.ui2.AccessorLambda;
import binders.ListItemBinder;
import lists.ItemLambda;
import app.data.model.Channel;
import app.data.model.ChannelInfo;
import app.player.ui.ScreenContent;
import app.channels2.ChannelsViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class HomeContentLambda implements j4.c_2 {
    public final ChannelsViewModel stateRegistry;
    public final O.Y_2 selection;
    public final ChannelInfo filter;
    public final Channel category;
    public final long timestamp;
    public final j4.a_2 headerContent;
    public final j4.a_2 footerContent;
    public final O.Y_2 sections;

    public HomeContentLambda(ChannelsViewModel stateRegistry, O.Y_2 selection, ChannelInfo filter, Channel category, long timestamp, j4.a_2 headerContent, j4.a_2 footerContent, O.Y_2 sections) {
        this.stateRegistry = stateRegistry;
        this.selection = selection;
        this.filter = filter;
        this.category = category;
        this.timestamp = timestamp;
        this.headerContent = headerContent;
        this.footerContent = footerContent;
        this.sections = sections;
    }

    @Override
    public final Object invoke(Object scope) {
        y.h_2 lazyListScope = (y.h_2) scope;
        Channel channel = this.category;
        NowPlayingCard cardSuspendTask = new NowPlayingCard(this.stateRegistry, this.selection, this.filter, channel, this.timestamp);

        // The first three blocks are added unconditionally, so they come before the rows even when
        // sections is empty.
        p2.c_2.p(lazyListScope, null, new W.b_2(-1420120602, cardSuspendTask, true), 3);
        j4.a_2 header = this.headerContent;
        j4.a_2 footer = this.footerContent;
        ScreenContent screenContent = new ScreenContent(header, footer, channel);
        p2.c_2.p(lazyListScope, null, new W.b_2(-1279570467, screenContent, true), 3);
        ChannelDetailsContent configContent = new ChannelDetailsContent(0, channel);
        p2.c_2.p(lazyListScope, null, new W.b_2(866995998, configContent, true), 3);
        O.P0_2 stateHolder = this.sections;
        // The empty-list item is added alongside the rows, not instead of them; with an empty list
        // the row step below still runs and adds zero rows.
        if (((List) stateHolder.getValue()).isEmpty()) {
            p2.c_2.p(lazyListScope, null, HomeComposables.emptyListItem, 3);
        }
        // Keep the first entry per id, then at most 12 of them
        Iterable iterable = (List) stateHolder.getValue();
        HashSet seenIds = new HashSet();
        ArrayList uniqueInfos = new ArrayList();
        Iterator iterator = iterable.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            } else {
                Object next = iterator.next();
                // HashSet.add returns false for an id already seen, so later duplicates are
                // dropped and first-appearance order is kept; ids A, B, A, C yield A, B, C.
                if (seenIds.add(((ChannelInfo) next).id)) {
                    uniqueInfos.add(next);
                }
            }
        }
        List subList = X3.l_2.Y0(uniqueInfos, 12);
        AccessorLambda accessorlambda = new AccessorLambda(21);

        // The row count, key binder, ItemLambda and row content all read the same subList, so the
        // size passed here sets how many rows appear and each index maps to one entry in every
        // part.
        lazyListScope.o0(subList.size(), new ListItemBinder(accessorlambda, subList, 23), new ItemLambda(6, subList), new W.b_2(-632812321, new ChannelRowItem(subList, this.timestamp), true));

        return W3.B_2.a;
    }

}
