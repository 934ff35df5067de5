/*
 * Tests a ChannelInfo against one fixed channel. The held state is read at each call, so every
 * test sees that state's current value. Mode 0 checks whether the state's Map contains the key
 * buildCacheKey gives for the channel and info.
 */
package app.channels2;

import java.util.List;
import java.util.Map;
import app.data.model.Channel;
import app.data.model.ChannelInfo;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;

public final class ItemPredicate implements Function1<Object, Object> {
    public final int mode;
    public final ChannelListViewModel viewModel;
    public final Channel channel;
    public final MutableState state;

    public ItemPredicate(ChannelListViewModel channelListViewModel, Channel channel, MutableState state, int i) {
        this.mode = i;
        this.viewModel = channelListViewModel;
        this.channel = channel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        ChannelInfo channelInfo = (ChannelInfo) obj;
        switch (this.mode) {
            case 0: {
                return Boolean.valueOf(((Map) this.state.getValue()).containsKey(this.viewModel.buildCacheKey(this.channel, channelInfo)));
            }
            // Any mode other than 0 lands here and counts a match when findScheduledProgram
            // returns non-null. The state must then hold a List; under mode 0 it must hold a Map,
            // or the cast throws.
            default: {
                return Boolean.valueOf(this.viewModel.findScheduledProgram(this.channel, channelInfo, (List) this.state.getValue()) != null);
            }
        }
    }
}
