package app.ui2;

import androidx.media3.common.Player;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;

/**
 * Invokes the callback held in the state when the user pauses playback.
 */
public final class PlayerEventForwarder implements Player.Listener {
    /**
     * Holds a Function0; it is read on every event, so replacing the state's value changes the
     * callback without re-registering the listener.
     */
    public final MutableState stateHolder;

    public PlayerEventForwarder(MutableState stateHolder) {
        this.stateHolder = stateHolder;
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // reason 1: the change was requested by the user
        if (!playWhenReady && reason == 1) {
            ((Function0) this.stateHolder.getValue()).invoke();
        }
    }
}
