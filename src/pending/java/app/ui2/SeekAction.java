package app.ui2;

import androidx.media3.common.Player;
import app.channels.ui.PlayerViewModel;

/**
 * Variant 0 seeks back 10 s; any other variant seeks forward 10 s.
 */
public final class SeekAction implements j4.a_2 {
    public final int variant;
    public final PlayerViewModel playerVM;

    public SeekAction(PlayerViewModel playerVM, int variant) {
        this.variant = variant;
        this.playerVM = playerVM;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                {
                    Player player = this.playerVM.player;
                    // P1.b_2.x with 0L keeps the target from going negative: at 4000 ms, the seek
                    // goes to 0, not -6000.
                    player.seekTo(P1.b_2.x(player.getCurrentPosition() - 10000, 0L));
                    return W3.B_2.a;
                }
            default:
                {
                    Player player2 = this.playerVM.player;
                    long seekMs = 10000;
                    // The forward seek is not limited here, so it can go past the end of the
                    // media.
                    player2.seekTo(player2.getCurrentPosition() + seekMs);
                    return W3.B_2.a;
                }
        }
    }
}
