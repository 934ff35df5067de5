/*
 * Creates or rebinds a media3 PlayerView so it shows the player held by the ChannelsViewModel's
 * media player. Kind 1 updates an existing view passed in. Kind 0 and every kind above 1 build a
 * new view from the Context passed in.
 */
package app.ui2;

import android.content.Context;

import androidx.media3.ui.PlayerView;

import app.channels2.ChannelsViewModel;

public final /* synthetic */ class PlayerViewFactory2 implements kotlin.jvm.functions.Function1 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ ChannelsViewModel playerState;

    public /* synthetic */ PlayerViewFactory2(ChannelsViewModel playerState, int kind) {
        this.kind = kind;
        this.playerState = playerState;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                Context it = (Context) p0;
                PlayerView playerView = new PlayerView(it);
                playerView.setPlayer(this.playerState.getMediaPlayer().player);
                // Newly created views hide the built-in playback controls; the rebind branch
                // leaves that setting as it was.
                playerView.setUseController(false);
                return playerView;
            case 1:
                PlayerView view = (PlayerView) p0;
                // Reassigning here points an existing view at whatever player the view model holds
                // at the time of the call.
                view.setPlayer(this.playerState.getMediaPlayer().player);
                return kotlin.Unit.INSTANCE;
            default:
                Context it2 = (Context) p0;
                PlayerView playerView2 = new PlayerView(it2);
                playerView2.setPlayer(this.playerState.getMediaPlayer().player);
                playerView2.setUseController(false);
                return playerView2;
        }
    }
}
