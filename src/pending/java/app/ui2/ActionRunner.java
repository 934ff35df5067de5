/*
 * Bundles one of four list actions as a no-argument j4.a_2 callback. The owner, callback and state
 * fields are typed as Object and cast per kind inside a(). Kind 0 assigns a channel at index on a
 * PlayerViewModel, and kind 1 passes the list held in state to the MainViewModel session. Kind 2
 * asks a ChannelHideViewModel for more items near the end of a list, and every higher kind
 * searches by a channel name and updates preferences. Each branch returns W3.B_2.a.
 */
package app.ui2;

import java.util.List;

import app.channels2.ChannelViewModel;
import app.data.filter.PlayerViewModel;
import app.data.model.Channel;
import app.player3.MainViewModel;
import app.ui.hide.CategoryDetailUi;
import app.ui.hide.ChannelHideViewModel;
import app.ui.hide.MovingState;

public final /* synthetic */ class ActionRunner implements j4.a_2 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ int index;
    /**
     * The runtime type depends on kind, so a kind paired with the wrong arguments fails in a()
     * with a ClassCastException.
     */
    public final /* synthetic */ Object state;
    public final /* synthetic */ Object owner;
    public final /* synthetic */ Object callback;

    public /* synthetic */ ActionRunner(Object owner, int index, Object callback, Object state, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                Channel channel = (Channel) this.callback;
                ((PlayerViewModel) this.owner).assignChannel(this.index, channel);
                ((O.Y_2) this.state).setValue(null);
                return W3.B_2.a;
            case 1:
                List channelsList = (List) ((O.Y_2) this.state).getValue();
                ((MainViewModel) this.owner).session.update(this.index, channelsList);
                ((j4.a_2) this.callback).a();
                return W3.B_2.a;
            case 2:
                if (((MovingState) this.owner) == null) {
                    // Loads more once index is within the last 15 items, and only while owner is
                    // null. With 40 items, lead is 25, so indexes 25 through 39 call loadMore.
                    int lead = ((CategoryDetailUi) this.callback).items.size() - 15;
                    if (this.index >= lead) {
                        ((ChannelHideViewModel) this.state).loadMore();
                    }
                }
                return W3.B_2.a;
            default:
                List list2 = (List) ((O.Y_2) this.state).getValue();
                int index = this.index;
                String name = ((Channel) list2.get(index)).name;
                ChannelViewModel channelViewModel = (ChannelViewModel) this.owner;
                channelViewModel.search(name);
                List value = (List) ((y4.o0_2) channelViewModel.favorites.flow).getValue();
                // The update is bounded by the favorites list's own size: index 5 with 3 favorites
                // skips it, while callback still runs afterwards.
                if (index >= 0 && index < value.size()) {
                    channelViewModel.preferences.update(index, value);
                }
                ((j4.a_2) this.callback).a();
                return W3.B_2.a;
        }
    }
}
