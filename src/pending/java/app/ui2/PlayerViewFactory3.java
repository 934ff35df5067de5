/*
 * One-argument callback on a CatchupViewModel3 that either seeks or builds a view, depending on
 * kind. Kind 0 treats its argument as a Long and calls playback.seekTo with it; any other kind
 * treats it as a Context and returns a new PlayerView attached to playback.player.
 */
package app.ui2;

import android.content.Context;
import androidx.media3.ui.PlayerView;
import app.catchup.CatchupViewModel3;

public final class PlayerViewFactory3 implements j4.c_2 {
    public final CatchupViewModel3 player;

    public final int kind;

    public PlayerViewFactory3(CatchupViewModel3 catchupViewModel3, int kind) {
        this.kind = kind;
        this.player = catchupViewModel3;

    }

    @Override
    public final Object invoke(Object obj) {

        switch(this.kind) {
            case 0:
                long value = ((Long) obj).longValue();
                this.player.playback.seekTo(value);
                return W3.B_2.a;
            default:
                Context context = (Context) obj;
                PlayerView playerView = new PlayerView(context);
                P.s_2.f(playerView);
                // The view has the built-in controls turned off, keeps the screen on while shown,
                // and takes no focus in either normal or touch mode.
                playerView.setUseController(false);
                playerView.setResizeMode(0);
                playerView.setPlayer(this.player.playback.player);
                playerView.setKeepScreenOn(true);
                playerView.setFocusable(false);
                playerView.setFocusableInTouchMode(false);
                playerView.setDescendantFocusability(393216);
                return playerView;
        }
    }

}
