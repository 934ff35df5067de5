package app.ui2;

import G1.PlayerLifecycleObserver;
import androidx.media3.common.Player;

/**
 * Undoes the player setup: removes the lifecycle observer and the player listener, then runs the
 * current dispose callback.
 */
public final class PlayerDisposeAction implements O.D_2 {
    public final androidx.lifecycle.v lifecycleOwner;
    public final PlayerLifecycleObserver lifecycleObserver;
    public final Player player;
    public final PlayerStateListener playerListener;
    public final O.Y_2 onDisposeState;

    public PlayerDisposeAction(androidx.lifecycle.v lifecycleOwner, PlayerLifecycleObserver lifecycleObserver, Player player, PlayerStateListener playerListener, O.Y_2 onDisposeState) {
        this.lifecycleOwner = lifecycleOwner;
        this.lifecycleObserver = lifecycleObserver;
        this.player = player;
        this.playerListener = playerListener;
        this.onDisposeState = onDisposeState;
    }

    @Override
    public final void a() {
        this.lifecycleOwner.f().e(this.lifecycleObserver);
        this.player.removeListener(this.playerListener);
        ((j4.a_2) this.onDisposeState.getValue()).a();
    }
}
