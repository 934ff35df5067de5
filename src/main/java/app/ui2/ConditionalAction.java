/*
 * Zero-argument callback whose behaviour depends on the kind set by the constructor that built it.
 * Kinds 0 and 1 act on a VodPlayerViewModel, and kind 2 writes a string into a MutableState. Each
 * branch either does its own work or calls the fallback, depending on the enabled flag and, for
 * the player kinds, on playback state. The target and state fields hold different types per kind,
 * so invoke casts them to match the kind.
 */
package app.ui2;

import app.player.ui3.VodPlayerViewModel;
import app.player2.NextUp;
import app.player2.PlaybackController;
import app.player2.PlaybackState;
import app.player2.PlaybackUiState;
import app.player2.StillWatching;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class ConditionalAction implements Function0 {
    /**
     * Set to 0 by the first constructor, 2 by the second and 1 by the third. Kind 2 is served by
     * the default branch.
     */
    public final int kind;
    public final boolean enabled;
    public final Function0 fallback;
    /**
     * A VodPlayerViewModel for kinds 0 and 1, a String for kind 2.
     */
    public final Object target;
    /**
     * A MutableState holding a PlaybackUiState for kind 0, a PlaybackState for kind 1, and the
     * MutableState that receives the string for kind 2.
     */
    public final Object state;

    public ConditionalAction(boolean enabled, Function0 fallback, VodPlayerViewModel playerViewModel, MutableState mutableState) {
        this.kind = 0;
        this.enabled = enabled;
        this.fallback = fallback;
        this.target = playerViewModel;
        this.state = mutableState;
    }

    public ConditionalAction(boolean enabled, String value, Function0 fallback, MutableState mutableState) {
        this.kind = 2;
        this.enabled = enabled;
        this.target = value;
        this.fallback = fallback;
        this.state = mutableState;
    }

    public ConditionalAction(boolean enabled, VodPlayerViewModel playerViewModel, PlaybackState playbackState, Function0 fallback) {
        this.kind = 1;
        this.enabled = enabled;
        this.target = playerViewModel;
        this.state = playbackState;
        this.fallback = fallback;
    }

    @Override // j4.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The countdown is dismissed only when the action is disabled and playback has not
                // ended. With enabled=false and isEnded()=false it dismisses; enabled=true or an
                // ended state runs the fallback.
                if (!this.enabled && !((PlaybackUiState) ((MutableState) this.state).getValue()).isEnded()) {
                    ((VodPlayerViewModel) this.target).dismissCountdown();
                    return Unit.INSTANCE;
                }
                this.fallback.invoke();
                return Unit.INSTANCE;
            case 1:
                VodPlayerViewModel playerViewModel = (VodPlayerViewModel) this.target;
                // When enabled, the next-up value and its dismissed flag are cleared before
                // seeking to 0 and playing, so the current item restarts.
                if (this.enabled) {
                    playerViewModel.get_nextUp$player().setValue(null);
                    playerViewModel.setNextUpDismissed$player(false);
                    PlaybackController playbackController = playerViewModel.getController();
                    playbackController.seekTo(0L);
                    playbackController.setPlaying(true);
                    return Unit.INSTANCE;
                }
                // When disabled, the choice rests on the PlaybackState captured at construction,
                // not on a fresh read.
                PlaybackState playbackState = (PlaybackState) this.state;
                if (playbackState instanceof StillWatching) {
                    this.fallback.invoke();
                    return Unit.INSTANCE;
                }
                if (playbackState instanceof NextUp) {
                    // A NextUp with a non-null secondsLeft has its countdown dismissed; a NextUp
                    // without one falls back.
                    if (((NextUp) playbackState).getSecondsLeft() != null) {
                        playerViewModel.dismissCountdown();
                        return Unit.INSTANCE;
                    }
                    this.fallback.invoke();
                    return Unit.INSTANCE;
                }
                // Any state that is neither StillWatching nor NextUp just dismisses the countdown.
                playerViewModel.dismissCountdown();
                return Unit.INSTANCE;
            default:
                // When disabled, the captured string is stored into the state; when enabled, the
                // fallback runs instead.
                if (!this.enabled) {
                    ((MutableState) this.state).setValue((String) this.target);
                    return Unit.INSTANCE;
                }
                this.fallback.invoke();
                return Unit.INSTANCE;
        }
    }
}
