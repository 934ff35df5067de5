package app.ui2;

import app.player.ui3.PlayerViewModel;
import j4.Function0;
import util.Unit;

/**
 * Player button actions: kind 0 stops, 1 and 2 seek, and any other kind restarts playback.
 */
public final class PlayerControlAction2 implements Function0 {
    public final int kind;
    public final PlayerViewModel player;

    public PlayerControlAction2(PlayerViewModel playerViewModel, int kind) {
        this.kind = kind;
        this.player = playerViewModel;
    }

    @Override // j4.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Stopping playback alone does not clear the holder's playing flag, so it is also
                // set to false here.
                this.player.stopPlayback();
                this.player.playerHolder.setPlaying(false);
                return Unit.INSTANCE;
            case 1:
                // Seeks by a 10000 ms offset; kind 1 passes -10000 and kind 2 passes +10000.
                this.player.seekTo(-10000L);
                return Unit.INSTANCE;
            case 2:
                this.player.seekTo(10000L);
                return Unit.INSTANCE;
            default:
                this.player.playerHolder.restart();
                return Unit.INSTANCE;
        }
    }
}
