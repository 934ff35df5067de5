/*
 * Creates or refreshes a PlayerView bound to the player held by a Tile's controller, with kind
 * choosing which of the two steps runs.
 */
package app.ui2;

import android.content.Context;

import androidx.media3.ui.PlayerView;

import app.data.filter.Tile;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PlayerViewFactory implements Function1 {
    public final int kind;
    public final Tile playerHolder;

    @Override
    public Object invoke(Object obj) {
        // Kind 0 expects a Context and builds a new view with its playback controls hidden. Any
        // other kind expects an existing PlayerView and points it at the controller's current
        // player, so a replaced controller player is picked up.
        switch (kind) {
            case 0:
                {
                    Context context = (Context) obj;
                    PlayerView playerView = new PlayerView(context);
                    playerView.setPlayer(playerHolder.getController().player);
                    playerView.setUseController(false);
                    return playerView;
                }
            default:
                ((PlayerView) obj).setPlayer(playerHolder.getController().player);
                return Unit.INSTANCE;
        }
    }

    public PlayerViewFactory(Tile tile, int i) {
        this.kind = i;
        this.playerHolder = tile;
    }
}
