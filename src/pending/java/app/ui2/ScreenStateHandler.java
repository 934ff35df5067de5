/*
 * Callback that updates two states in a way chosen by the action value, with the argument's type
 * also set by that value. Some actions store a value in one state and set a flag or object in the
 * other, action 2 builds lazy list items, and action 4 reacts to focus changes. The query and
 * isActive fields hold different kinds of values per action, so each branch casts what it reads.
 */
package app.ui2;

import java.util.List;

import app.data.model.Channel;
import app.hide.ui.HideCategoryKey;
import app.profile.ui.ConfirmParents;
import app.profile.ui.ConfirmPin;
import app.state2.FocusStatus;
import app.ui.hide.ChannelSelection;
import com.telvivik.player.data.hide.HideType;
import composable.ComposableLambdaImpl;
import functions.Function1;
import lazyitem.LazyItems;
import lazylist.LazyListScope;
import runtime.MutableState;
import text.StringUtils;
import util.Unit;

public final class ScreenStateHandler implements Function1 {
    public final MutableState isActive;
    public final int action;
    public final MutableState query;

    public ScreenStateHandler(MutableState atomicState, MutableState validateCall, int i) {
        this.action = i;
        this.query = atomicState;
        this.isActive = validateCall;
    }

    @Override
    public Object invoke(Object obj) {
        switch (action) {
            case 0:
                String value = (String) obj;
                // The string passes through StringUtils.take with 4 before it is stored, and
                // isActive is set to false afterwards.
                this.query.setValue(StringUtils.take(4, value));
                this.isActive.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                Boolean valueBox = (Boolean) obj;
                List options = ScreenOptions.OPTIONS;
                // The Boolean argument is stored in query as is, and isActive becomes true.
                this.query.setValue(valueBox);
                this.isActive.setValue(Boolean.TRUE);
                return Unit.INSTANCE;

            case 2:
                LazyListScope lazyColumn = (LazyListScope) obj;
                // Two header items built from ScreenContent2 kinds 11 and 12 are added before the
                // list items, in that order.
                ScreenContent2 screenContent2 = new ScreenContent2(11, this.query);
                LazyItems.item(lazyColumn, null, new ComposableLambdaImpl(472376660, screenContent2, true), 3);

                ScreenContent2 screenContent = new ScreenContent2(12, this.query);
                LazyItems.item(lazyColumn, null, new ComposableLambdaImpl(-163985141, screenContent, true), 3);

                // In this action isActive holds the list to show, and it must be non-null for size
                // to be read.
                List playlists = (List) this.isActive.getValue();
                AccessorLambda lambda = new AccessorLambda(14);
                int count = playlists.size();
                ListMapper listMapper = new ListMapper(lambda, playlists, 8);
                ListIndexAccessor listIndexAccessor = new ListIndexAccessor(2, playlists);
                ChannelListItemLambda channelListItemLambda = new ChannelListItemLambda(playlists, this.query, 1);
                // The key lambda, the content-type lambda and the item lambda all read the same
                // list, so the count matches what they index.
                lazyColumn.items(count, listMapper, listIndexAccessor, new ComposableLambdaImpl(-632812321, channelListItemLambda, true));
                return Unit.INSTANCE;
            case 3:
                HideType hideType = (HideType) obj;
                // The key pairs the given hide type with the selection currently held in query,
                // and is stored in isActive.
                HideCategoryKey key = new HideCategoryKey(hideType, (ChannelSelection) this.query.getValue());
                this.isActive.setValue(key);
                return Unit.INSTANCE;
            case 4:
                FocusStatus focus = (FocusStatus) obj;
                // Gaining focus sets query to true; losing focus sets isActive to false only when
                // query is already true, and otherwise changes nothing.
                if (focus.isFocused()) {
                    this.query.setValue(Boolean.TRUE);
                } else if (((Boolean) this.query.getValue())) {
                    this.isActive.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 5:
                Channel episode = (Channel) obj;
                // The id joins playlistId and id with a colon, for example playlist 7 and channel
                // 42 give "7:42"; the channel itself goes into isActive.
                String id = episode.playlistId + ":" + episode.id;
                this.query.setValue(id);
                this.isActive.setValue(episode);
                return Unit.INSTANCE;
            case 6:
                String token = (String) obj;
                // query is cleared before isActive gets a ConfirmParents holding the given token.
                this.query.setValue(null);
                this.isActive.setValue(new ConfirmParents(token));
                return Unit.INSTANCE;
            default:
                String pinToken = (String) obj;
                // Any action above 6 lands here: query is cleared and isActive gets a ConfirmPin
                // holding the token.
                this.query.setValue(null);
                this.isActive.setValue(new ConfirmPin(pinToken));
                return Unit.INSTANCE;
        }
    }
}
