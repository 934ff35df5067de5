package app.player2;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

/**
 * One callback class for three owners chosen by kind: 0 playback controller, 1 network state
 * tracker, 2 the k2 owner.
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
                // With auto-retry off a new network triggers nothing.
                if (playbackController.autoRetry) {
                    // Posts rather than runs directly because this callback arrives on a
                    // connectivity thread.
                    playbackController.retryHandler.post(new StallWatchdog(playbackController, this));
                    break;
                }
                break;
            case 2:
                k2.o_2.a((k2.o_2) this.owner, network, true);
                return;
            default:
                super.onAvailable(network);
                break;
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        switch (this.kind) {
            case 1:
                b2.x_2 logger = b2.x_2.c();
                String str = i2.i_2.a;
                capabilities.toString();
                logger.getClass();
                i2.h_2 tracker = (i2.h_2) this.owner;
                // From API 28 the state is read from the capabilities themselves; older versions
                // query the tracker again.
                if (Build.VERSION.SDK_INT >= 28) {
                    tracker.d(new g2.h_2(capabilities.hasCapability(12), capabilities.hasCapability(16), !capabilities.hasCapability(11), capabilities.hasCapability(18)));
                    break;
                } else {
                    tracker.d(i2.i_2.a(tracker.f));
                    break;
                }
            default:
                super.onCapabilitiesChanged(network, capabilities);
                break;
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public void onLost(Network network) {
        switch (this.kind) {
            case 1:
                b2.x_2 logger = b2.x_2.c();
                String str = i2.i_2.a;
                logger.getClass();
                i2.h_2 tracker = (i2.h_2) this.owner;
                tracker.d(i2.i_2.a(tracker.f));
                return;
            case 2:
                k2.o_2.a((k2.o_2) this.owner, network, false);
                return;
            default:
                super.onLost(network);
                return;
        }
    }
}
