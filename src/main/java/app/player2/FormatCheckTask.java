/*
 * Main-thread follow-up to a format probe. It drops the result if the controller has closed or a
 * newer session has started. Otherwise it records the detected format and either retries the same
 * URL once as HLS or passes the original playback error to the controller's normal error handling.
 */
package app.player2;

import android.util.Log;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

public final class FormatCheckTask implements Runnable {
    public final PlaybackController controller;
    public final PlaybackException error;
    public final StreamFormat format;
    public final int requestId;

    public FormatCheckTask(PlaybackController controller, int requestId, StreamFormat format, PlaybackException error) {
        this.controller = controller;
        this.requestId = requestId;
        this.format = format;
        this.error = error;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // requestId is the session id captured when the probe started, so a probe that outlives
        // its session changes nothing.
        if (!this.controller.closed && this.requestId == this.controller.sessionId) {
            PlaybackController playbackController = this.controller;
            playbackController.ended = false;
            playbackController.streamType = this.format;
            Log.w("PlaybackController", "format check after " + this.error.getErrorCodeName() + ": " + this.format);
            String oldVar = this.controller.currentUrl;
            // failed marks the HLS fallback as used, so a second HLS detection in the same session
            // goes to handlePlayerError instead of looping.
            if (this.format != StreamFormat.HLS || this.controller.failed || oldVar == null) {
                this.controller.handlePlayerError(this.error);
                return;
            }
            this.controller.failed = true;
            this.controller.retryCount = 0;
            // Setting the HLS MIME type explicitly makes the player treat the same URL as an HLS
            // playlist.
            MediaItem hlsItem = new MediaItem.Builder().setUri(oldVar).setMimeType("application/x-mpegURL").build();
            Player player = this.controller.player;
            player.setMediaItem(hlsItem);
            player.prepare();
            player.setPlayWhenReady(true);
            // Re-arming the stall timeout lets the watchdog judge the retried stream from this
            // point on.
            this.controller.scheduleStallTimeout();
        }
    }
}
