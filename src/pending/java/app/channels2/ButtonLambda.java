/*
 * Captures the arguments of ChannelDetailsScreens.ProgrammeDetails. When invoked with a Composer
 * and a boxed Integer, it calls ProgrammeDetails again with those stored values. The mask it sends
 * is built from the stored flags, not from the Integer passed to invoke.
 */
package app.channels2;

import java.util.List;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.data.model.Channel;
import app.data.model.ChannelInfo;

public final class ButtonLambda implements Function2 {
    public final ChannelInfo channelInfo;
    public final boolean showDetails;
    public final int changedFlags;
    public final boolean focused;
    public final boolean selected;
    public final List programmes;
    public final Channel channel;
    public final int programmeIndex;

    public ButtonLambda(Channel channel, ChannelInfo channelInfo, List programmes, int programmeIndex,
                        boolean selected, boolean focused, boolean showDetails, int changedFlags) {
        this.channel = channel;
        this.channelInfo = channelInfo;
        this.programmes = programmes;
        this.programmeIndex = programmeIndex;
        this.selected = selected;
        this.focused = focused;
        this.showDetails = showDetails;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming Integer is only unboxed, and a non-Integer argument fails the cast. The
        // mask sent on is the constructor's changedFlags with bit 0 set, passed through O.c_2.e0.
        int changed = O.c_2.e0(this.changedFlags | 1);
        ChannelDetailsScreens.ProgrammeDetails(this.channel, this.channelInfo, this.programmes, this.programmeIndex, this.selected, this.focused, this.showDetails, composer, changed);
        return Unit.INSTANCE;
    }
}
