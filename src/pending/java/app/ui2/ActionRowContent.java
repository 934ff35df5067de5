/*
 * Restart lambda that re-invokes one of two screen composables. It passes the same click callback,
 * ChannelListViewModel and changed flags it was built with. kind 0 calls TrackPlayerScreen; any
 * other kind calls ChannelDetailsScreens.ProgramScreen.
 */
package app.ui2;

import app.channels2.ChannelDetailsScreens;
import app.channels2.ChannelListViewModel;
import functions.Function0;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerKt;
import util.Unit;

public final class ActionRowContent implements Function2 {
    public final int kind;
    public final Function0 onClick;
    public final ChannelListViewModel state;
    public final int changed;

    public ActionRowContent(Function0 function0, ChannelListViewModel channelListViewModel, int n, int n2) {
        this.kind = n2;
        this.onClick = function0;
        this.state = channelListViewModel;
        // Holds the flags from the original call, reused on every restart.
        this.changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.kind;
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        switch (n) {
            case 0: {
                // ORing 1 sets the lowest bit of the stored flags before updateChangedFlags, e.g.
                // 4 becomes 5. The Integer argument is unboxed but its value is not used.
                int flags = ComposerKt.updateChangedFlags(this.changed | 1);
                PlayerScreensKt.TrackPlayerScreen(this.onClick, this.state, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = ComposerKt.updateChangedFlags(this.changed | 1);
                ChannelDetailsScreens.ProgramScreen(this.onClick, this.state, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
