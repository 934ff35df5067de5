/*
 * Media3 transfer listener that adds each network transfer's byte count to the controller's shared
 * atomic sessionCounter. The stall watchdog compares that counter with its saved counters to tell
 * a stream that is getting no data from one that is only slow. The initializing, start and end
 * events do nothing.
 */
package app.player2;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

public final class BytesCounter implements TransferListener {
    public final PlaybackController controller;

    public BytesCounter(PlaybackController controller) {
        this.controller = controller;
    }

    @Override // androidx.media3.datasource.TransferListener
    public final void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        // Only transfers flagged as network count, so non-network reads never look like download
        // progress to the watchdog.
        if (isNetwork) {
            this.controller.sessionCounter.addAndGet(bytesTransferred);
        }
    }

    @Override // androidx.media3.datasource.TransferListener
    public final void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }

    @Override // androidx.media3.datasource.TransferListener
    public final void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }

    @Override // androidx.media3.datasource.TransferListener
    public final void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }
}
