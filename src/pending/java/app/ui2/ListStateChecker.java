/*
 * A one-argument lambda with three kinds that share a view model and two O.Y_2 holders whose
 * contents differ by kind. Kind 0 reads a list from listState and passes its size, a key lambda, a
 * content-type lambda and a W.b_2-wrapped ItemListContent to o0 on the argument. Kind 1 tests
 * whether a cache-key map contains the key for the selected channel and the given ChannelInfo.
 * Kind 2 tests whether the view model finds a scheduled program.
 */
package app.ui2;

import app.channels2.ChannelDetailsScreens;
import app.channels2.ChannelListViewModel;
import app.data.model.Channel;
import app.data.model.ChannelInfo;
import app.settings.ItemListContent;

import java.util.List;
import java.util.Map;

public final class ListStateChecker implements j4.Function1 {
    public final int kind;
    public final O.Y_2 listState;
    public final ChannelListViewModel state;
    public final O.Y_2 selectedState;

    public ListStateChecker(ChannelListViewModel videoListViewModel, O.Y_2 mutableState, O.Y_2 mutableState2, int i) {
        this.kind = i;
        this.state = videoListViewModel;
        this.listState = mutableState;
        this.selectedState = mutableState2;
    }

    /**
     * A shortcut for kind 0 that takes the holders and the view model in a different order from
     * the four-argument constructor.
     */
    public ListStateChecker(O.Y_2 mutableState, ChannelListViewModel videoListViewModel, O.Y_2 mutableState2) {
        this.kind = 0;
        this.listState = mutableState;
        this.state = videoListViewModel;
        this.selectedState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        ChannelListViewModel state = this.state;
        O.P0_2 selectedValue = this.selectedState;
        O.P0_2 listValue = this.listState;
        boolean z = true;
        switch (this.kind) {
            case 0: {
                y.h_2 lazyListScope = (y.h_2) obj;
                O.P0_2 listState = this.listState;
                List value = (List) listState.getValue();
                ItemKeySelector keySelector = new ItemKeySelector(13);
                int size = value.size();
                ItemKeyLambda keyLambda = new ItemKeyLambda(keySelector, value, 6);
                ItemContentTypeLambda contentTypeLambda = new ItemContentTypeLambda(1, value);
                ItemListContent itemListContent = new ItemListContent(value, this.state, this.selectedState, listState, 6);
                lazyListScope.o0(size, keyLambda, contentTypeLambda, new W.b_2(-632812321, itemListContent, true));
                return W3.Unit.a;
            }
            case 1: {
                // Here listState must hold a Map and selectedState a Channel; the Boolean from
                // containsKey is returned boxed.
                ChannelInfo channelInfo = (ChannelInfo) obj;
                List itemsIndexedStyle3 = ChannelDetailsScreens.defaultItems;
                return ((Map) listValue.getValue()).containsKey(state.buildCacheKey((Channel) selectedValue.getValue(), channelInfo));
            }
            default: {
                ChannelInfo channelInfo = (ChannelInfo) obj;
                List itemsIndexedStyle3 = ChannelDetailsScreens.defaultItems;
                // In this kind the roles swap: listState holds the Channel and selectedState the
                // List. A null result gives false, and anything else gives true.
                return state.findScheduledProgram((Channel) listValue.getValue(), channelInfo, (List) selectedValue.getValue()) == null ? false : z;
            }
        }
    }
}
