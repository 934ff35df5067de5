/*
 * Replays a call to ChannelDetailsScreens.showChannelDetails. The constructor stores the channel,
 * programme list, selected index, favourite and lock state, repository, two callbacks and focus.
 * invoke passes them back in that constructor order, followed by the Composer. The boxed Integer
 * given to invoke is unboxed but has no effect on the mask that is sent.
 */
package app.channels2;

import java.util.List;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.data.model.Channel;
import app.data.model.ChannelRepository;

public final class IconLambda implements Function2 {
    /**
     * Both callbacks are only forwarded; this class never calls them.
     */
    public final Function1 onSelect;
    public final boolean isFavourite;
    public final Function1 onToggleFavourite;
    public final boolean isLocked;
    public final int selectedIndex;
    public final Channel channel;
    public final boolean focused;
    public final ChannelRepository repository;
    public final List programmes;
    public final int changedFlags;

    public IconLambda(Channel channel, List programmes, int selectedIndex, boolean isFavourite,
                      boolean isLocked, ChannelRepository repository, Function1 onSelect,
                      Function1 onToggleFavourite, boolean focused, int changedFlags) {
        this.channel = channel;
        this.programmes = programmes;
        this.selectedIndex = selectedIndex;
        this.isFavourite = isFavourite;
        this.isLocked = isLocked;
        this.repository = repository;
        this.onSelect = onSelect;
        this.onToggleFavourite = onToggleFavourite;
        this.focused = focused;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Example: stored flags of 6 become 7 before going through O.c_2.e0. A stored value that
        // already has bit 0 set is left unchanged by the OR.
        int changed = O.c_2.e0(this.changedFlags | 1);
        ChannelDetailsScreens.showChannelDetails(this.channel, this.programmes, this.selectedIndex, this.isFavourite,
                this.isLocked, this.repository, this.onSelect, this.onToggleFavourite, this.focused, composer, changed);
        return Unit.INSTANCE;
    }
}
