/*
 * Lazy list content builder for two screens, selected by which constructor is used. Kind 0 filters
 * the channel list held in a state by the query held in another state and adds one item per match.
 * Kind 1 adds one catch-up row per list element with key and content-type functions. The items and
 * source fields hold different types per kind, so each branch casts them back to what its
 * constructor stored.
 */
package app.ui2;

import java.util.ArrayList;
import java.util.List;

import app.catchup.CatchupRowContent;
import app.data.filter.PlayerViewModel;
import app.data.model.Channel;
import app.player.sync.ContentTypeLambda;
import composable.ComposableLambdaImpl;
import functions.Function1;
import keys.ListKeyLambda;
import lazylist.LazyListScope;
import mappers.IdentityMapper;
import runtime.CatchupState;
import runtime.MutableState;
import text.StringUtils;
import util.Unit;

public final class FilterListContent implements Function1 {
    public final Object items;
    public final Object source;
    public final int index;
    public final MutableState listState;
    public final MutableState queryState;
    public final int kind;

    /**
     * Kind 0 constructor: items holds a MutableState and source a PlayerViewModel; both reach the
     * channel item lambda below.
     */
    public FilterListContent(MutableState atomicState, MutableState validateCall, PlayerViewModel playerViewModel, int i, MutableState callerAtomic) {
        this.kind = 0;
        this.listState = atomicState;
        this.queryState = validateCall;
        this.source = playerViewModel;
        this.index = i;
        this.items = callerAtomic;
    }

    /**
     * Kind 1 constructor: items holds a plain List and source a CatchupState.
     */
    public FilterListContent(List list, int currentIdx, MutableState atomicState, MutableState validateCall, CatchupState catchupState) {
        this.kind = 1;
        this.items = list;
        this.index = currentIdx;
        this.listState = atomicState;
        this.queryState = validateCall;
        this.source = catchupState;
    }

    @Override
    public Object invoke(Object obj) {
        LazyListScope lazyListScope = (LazyListScope) obj;
        switch (kind) {
            case 0:
                // The channel list and the query are read at build time, so a change to either
                // state means this builder has to run again to change the items.
                List channels = (List) this.listState.getValue();

                ArrayList filtered = new ArrayList();
                for (Object element : channels) {
                    Channel channel = (Channel) element;
                    // Each channel name is checked against the query through StringUtils.contains
                    // with the flag true, and only matches are kept, in their original order.
                    boolean query = StringUtils.contains(channel.name, (String) this.queryState.getValue(), true);
                    if (query) {
                        filtered.add(element);
                    }
                }
                // The item count and the content lambda both use the filtered list, so item
                // positions line up with filtered entries, not the original ones.
                int i = filtered.size();
                ContentTypeLambda contentType = new ContentTypeLambda(7, filtered);
                ChannelListLambda channelListLambda = new ChannelListLambda(filtered, (PlayerViewModel) this.source, this.index, (MutableState) this.items);
                // No key function is passed here, unlike kind 1 below, which passes a
                // ListKeyLambda.
                lazyListScope.items(i, null, contentType, new ComposableLambdaImpl(-632812321, channelListLambda, true));
                return Unit.INSTANCE;
            default:
                IdentityMapper identityMapper = new IdentityMapper(15);
                List playlists = (List) this.items;
                int count = playlists.size();
                // Keys come from ListKeyLambda over the identity mapper and the list; content type
                // comes from ListIndexAccessor.
                ListKeyLambda mapper = new ListKeyLambda(identityMapper, playlists, 6);
                ListIndexAccessor listIndexAccessor = new ListIndexAccessor(15, playlists);
                // Each row gets the whole list plus the current index and both states, and picks
                // its element inside CatchupRowContent.
                CatchupRowContent catchupRowContent = new CatchupRowContent(playlists, this.index, this.listState, this.queryState, (CatchupState) this.source);
                lazyListScope.items(count, mapper, listIndexAccessor, new ComposableLambdaImpl(-1091073711, catchupRowContent, true));
                return Unit.INSTANCE;
        }
    }
}
