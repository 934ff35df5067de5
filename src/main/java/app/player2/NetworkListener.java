/*
 * Connectivity callback. For kind 0, when a network becomes available and autoRetry is on, it
 * posts a kind 1 StallWatchdog to the controller's retryHandler. That watchdog restarts playback
 * only if it is stuck at an error or at the start; other kinds fall through to the default
 * callback.
 */
package app.player2;

import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Network callback of a playback controller (kind 0).
 */
public final class NetworkListener extends ConnectivityManager.NetworkCallback {
    public final int kind;
    public final Object owner;

    public NetworkListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public void onAvailable(Network network) {
        switch (this.kind) {
            case 0:
                PlaybackController playbackController = (PlaybackController) this.owner;
                if (playbackController.autoRetry) {
                    playbackController.retryHandler.post(new StallWatchdog(playbackController, this));
                    break;
                }
                break;
            default:
                super.onAvailable(network);
                break;
        }
    }
}
