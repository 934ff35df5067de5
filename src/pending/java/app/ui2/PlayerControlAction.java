package app.ui2;

import app.catchup.CatchupViewModel3;

/**
 * Playback controls: 0 pauses, 1 and 2 seek by ten seconds, 3 toggles, others restart.
 */
public final class PlayerControlAction implements j4.a_2 {
    public final CatchupViewModel3 player;

    public final int kind;

    public PlayerControlAction(CatchupViewModel3 catchupViewModel3, int kind) {
        this.kind = kind;
        this.player = catchupViewModel3;

    }

    @Override
    public final Object a() {
        switch(this.kind) {
            case 0:
                this.player.playback.setPlaying(false);
                return W3.B_2.a;
            case 1:
                // 10000 ms equals 10 seconds; negative seeks back.
                this.player.seekBy(-10000L);
                return W3.B_2.a;
            case 2:
                this.player.seekBy(10000L);
                return W3.B_2.a;
            case 3:
                this.player.togglePlayback();
                return W3.B_2.a;
            default:
                this.player.restart();
                return W3.B_2.a;
        }
    }

}
