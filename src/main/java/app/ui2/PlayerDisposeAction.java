/*
 * Tears down player wiring when a Compose effect is disposed: it detaches a lifecycle observer and
 * a player listener, then runs a cleanup callback kept in a mutable state.
 */
package app.ui2;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.common.Player;
import kotlin.jvm.functions.Function0;

public final class PlayerDisposeAction implements DisposableEffectResult {
    public final LifecycleOwner lifecycleOwner;
    public final LifecycleObserver lifecycleObserver;
    public final Player player;
    public final PlayerEventForwarder playerListener;
    /**
     * Must hold a non-null Function0 when dispose runs, or the cast or the call throws.
     */
    public final MutableState onDisposeState;

    public PlayerDisposeAction(LifecycleOwner lifecycleOwner, LifecycleObserver lifecycleObserver, Player player, PlayerEventForwarder playerListener, MutableState onDisposeState) {
        this.lifecycleOwner = lifecycleOwner;
        this.lifecycleObserver = lifecycleObserver;
        this.player = player;
        this.playerListener = playerListener;
        this.onDisposeState = onDisposeState;
    }

    @Override
    public final void dispose() {
        this.lifecycleOwner.getLifecycle().removeObserver(this.lifecycleObserver);
        this.player.removeListener(this.playerListener);
        ((Function0) this.onDisposeState.getValue()).invoke();
    }
}
