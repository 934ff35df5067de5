/*
 * Connects a player view model to the UI. Kind 0 seeks the model's player to a position; any other
 * kind builds a PlayerView for a context and attaches that same player.
 */
package app.ui2;

import android.content.Context;

import androidx.media3.ui.PlayerView;

import app.channels.FlowBuilderKt;
import app.channels.ui.PlayerViewModel;
import functions.Function1;
import util.Unit;

public final class PlayerBinding implements Function1 {

    public PlayerBinding(PlayerViewModel player, int i) {
        this.kind = i;
        this.playerState = player;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // The argument is unboxed from a Long, so a null would throw before any seek.
                long position = (Long) obj;
                this.playerState.player.seekTo(position);
                return Unit.INSTANCE;
            }
            default: {
                Context context = (Context) obj;
                PlayerView view = new PlayerView(context);
                FlowBuilderKt.prepare(view);
                // Built-in controls are hidden. The view and its children never take focus, and
                // the view keeps the screen on.
                view.setUseController(false);
                view.setResizeMode(0);
                view.setPlayer(this.playerState.player);
                view.setKeepScreenOn(true);
                view.setFocusable(false);
                view.setFocusableInTouchMode(false);
                // 393216 blocks focus for all child views
                view.setDescendantFocusability(393216);
                return view;
            }
        }
    }

    public final int kind;
    public final PlayerViewModel playerState;
}
