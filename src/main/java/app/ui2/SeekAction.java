/*
 * Moves the view model's player by 10000 ms from the position read at the moment of the call:
 * variant 0 goes back, any other variant goes forward.
 */
package app.ui2;

import androidx.media3.common.Player;
import app.channels.ui.ChannelPlayerViewModel;

public final class SeekAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final ChannelPlayerViewModel playerVM;

    public SeekAction(ChannelPlayerViewModel playerVM, int variant) {
        this.variant = variant;
        this.playerVM = playerVM;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    Player player = this.playerVM.getPlayer();
                    // The back target is coerced to at least 0, so from 4000 ms it goes to 0
                    // rather than -6000.
                    player.seekTo(kotlin.ranges.RangesKt.coerceAtLeast(player.getCurrentPosition() - 10000, 0L));
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    Player player2 = this.playerVM.getPlayer();
                    long seekMs = 10000;
                    player2.seekTo(player2.getCurrentPosition() + seekMs);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
