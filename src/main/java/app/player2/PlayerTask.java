/*
 * Delayed runnable that, for kind 0, carries out a scheduled retry. It clears the controller's
 * pendingRetry, then re-prepares the player unless the controller is closed, and resumes playback
 * when value is true.
 */
package app.player2;

import androidx.media3.common.Player;

/**
 * Kind 0 re-prepares the player after a retry delay.
 */
public final class PlayerTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean value;

    public PlayerTask(int kind, Object target, boolean value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                PlaybackController controller = (PlaybackController) this.target;
                boolean autoPlay = this.value;
                // pendingRetry is cleared before the closed check, so the stale reference is
                // dropped even when nothing else runs.
                controller.pendingRetry = null;
                if (!controller.closed) {
                    Player player = controller.player;
                    player.prepare();
                    if (autoPlay) {
                        player.setPlayWhenReady(true);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
