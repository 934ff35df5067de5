/*
 * Zero-argument action that drives a CatchupViewModel3 according to the kind code fixed at
 * construction.
 */
package app.ui2;

import app.catchup.CatchupViewModel3;

public final class PlayerControlAction implements kotlin.jvm.functions.Function0 {
    public final CatchupViewModel3 player;

    public final int kind;

    public PlayerControlAction(CatchupViewModel3 catchupViewModel3, int kind) {
        this.kind = kind;
        this.player = catchupViewModel3;

    }

    @Override
    public final Object invoke() {
        // Kind 0 stops playback, 1 calls seekBy with -10000 and 2 with +10000, 3 toggles playback,
        // and every other value, such as 4 or -1, restarts.
        switch(this.kind) {
            case 0:
                this.player.playback.setPlaying(false);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.player.seekBy(-10000L);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.player.seekBy(10000L);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.player.togglePlayback();
                return kotlin.Unit.INSTANCE;
            default:
                this.player.restart();
                return kotlin.Unit.INSTANCE;
        }
    }

}
