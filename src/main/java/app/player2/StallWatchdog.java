/*
 * Runnable with two modes over one PlaybackController. Kind 0 compares the shared network byte
 * counter with the controller's saved counters, the buffered duration and the time since start. It
 * then does nothing, re-arms the stall timeout for 22 seconds, or publishes a NO_DATA or TOO_SLOW
 * error. Kind 1, created from the network callback, restarts a player stuck at an error or at the
 * start. Both modes write stateFlow through a compare-and-set loop.
 */
package app.player2;

import android.os.SystemClock;
import android.util.Log;

import androidx.media3.common.Player;

import app.ui.layout.StringOrEmptyKt;

import java.util.Set;

public final class StallWatchdog implements Runnable {
    /**
     * 0 selects the stall check; 1, set by the constructor that takes a listener, selects the
     * restart path.
     */
    public final int kind;
    public final PlaybackController controller;

    public StallWatchdog(PlaybackController controller) {
        this.kind = 0;
        this.controller = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // verdict: 1 = none, 2 = wait, 3 = no data, 4 = too slow
        int verdict;
        switch (this.kind) {
            case 0: {
                PlaybackController controller = this.controller;
                long currentReceived = controller.sessionCounter.get();
                Set set = StallCodes.STALL_CODES;
                boolean isPlaying = controller.player.isPlaying();
                boolean hasPlayerError = ((PlaybackUiState) controller.stateFlow.getValue()).getError() != null;
                boolean playbackEnded = controller.ended;
                long aheadMs;
                // If reading the buffered duration throws, nothing counts as buffered.
                try {
                    aheadMs = controller.player.getTotalBufferedDuration();
                } catch (Throwable failure) {
                    aheadMs = 0L;
                }
                // sinceReceived counts bytes since startCounter was last moved, and sinceDownload
                // counts bytes since lastCounter.
                long sinceReceived = currentReceived - controller.startCounter;
                long sinceDownload = currentReceived - controller.lastCounter;
                long uptime = SystemClock.elapsedRealtime() - controller.startTimeMs;
                // For example, with the player not playing, no error, not ended, 30 s up, nothing
                // buffered and the counter equal to startCounter, the result is NO_DATA; 2 KB
                // since startCounter gives a wait instead. From 90 s on, any bytes since
                // lastCounter give TOO_SLOW rather than NO_DATA.
                if (isPlaying || hasPlayerError) {
                    verdict = 1;
                } else {
                    if (!playbackEnded) {
                        if (uptime >= 90000) {
                            if (sinceDownload > 0) {
                                verdict = 4;
                            } else {
                                verdict = 3;
                            }
                        } else if (aheadMs > 0 || sinceReceived > 0) {
                            verdict = 2;
                        } else {
                            verdict = 3;
                        }
                    } else {
                        // An ended stream is never reported as stalled; the watchdog only re-arms
                        // the timeout.
                        verdict = 2;
                    }
                }
                switch (verdict) {
                    case 1:
                        break;
                    case 2:
                        long currentReceived2 = controller.sessionCounter.get();
                        // Moving startCounter to the present means the next check needs new bytes
                        // before it waits again.
                        controller.startCounter = currentReceived2;
                        // Removing the callback before posting keeps at most one pending stall
                        // timeout from this path.
                        controller.timeoutHandler.removeCallbacks(controller.stallTimeout);
                        controller.timeoutHandler.postDelayed(controller.stallTimeout, 22000L);
                        break;
                    case 3:
                    case 4:
                        int i = controller.errorMode;
                        // errorMode 1 sets wifiMode, which only changes which message resource is
                        // shown.
                        boolean wifiMode = i == 1;
                        boolean tooSlow = verdict == 4;
                        // These values feed only the log line; for example, 95000 ms and 3072
                        // bytes log as 95s and 3 KB.
                        long elapsedSec = (SystemClock.elapsedRealtime() - controller.startTimeMs) / 1000;
                        long receivedKb = (currentReceived - controller.lastCounter) / 1024;
                        String str;
                        if (verdict == 2) {
                            str = "WAIT";
                        } else if (verdict == 3) {
                            str = "NO_DATA";
                        } else if (verdict == 4) {
                            str = "TOO_SLOW";
                        } else {
                            str = "NONE";
                        }
                        Log.w("PlaybackController", "stall watchdog: " + str + " after " + elapsedSec + "s, " + receivedKb + " KB received");
                        while (true) {
                            Object currentState = controller.stateFlow.getValue();
                            PlaybackUiState old = (PlaybackUiState) currentState;
                            // The loop retries until no other writer has changed the state in
                            // between. The new state clears buffering and sets an error with the
                            // verdict's code, a message picked from four string resources by
                            // tooSlow and wifiMode, and its third argument set to true.
                            if (controller.stateFlow.compareAndSet(old, old.copy(old.isPlaying(), false, old.isEnded(), old.getPositionMs(), old.getDurationMs(), new PlaybackError(tooSlow ? "TOO_SLOW" : "NO_DATA", StringOrEmptyKt.getStringOrEmpty((!tooSlow || !wifiMode) ? tooSlow ? 2131690464 : wifiMode ? 2131690460 : 2131690461 : 2131690463), true, null, null, null), old.getAudioTracks(), old.getSubtitleTracks()))) {
                                break;
                            }
                        }
                        break;
                }
                return;
            }
            default: {
                PlaybackController controller = this.controller;
                if (!controller.closed) {
                    PlaybackError error = ((PlaybackUiState) controller.stateFlow.getValue()).getError();
                    // Only an error without a userError counts, so an error that has one does not
                    // trigger a restart here.
                    boolean hasError = error != null && error.getUserError() == null;
                    Player player = controller.player;
                    boolean atStart = false;
                    // Idle, or buffering at position 0 before anything has played; both are
                    // treated as not started.
                    if (player.getPlaybackState() == Player.STATE_IDLE || (player.getPlaybackState() == Player.STATE_BUFFERING && player.getCurrentPosition() == 0)) {
                        atStart = true;
                    }
                    // A player that has moved past the start and has no such error is left alone.
                    if (hasError || atStart) {
                        // retryCount is reset so the restart begins a fresh retry series.
                        controller.retryCount = 0;
                        while (true) {
                            Object currentState = controller.stateFlow.getValue();
                            PlaybackUiState old = (PlaybackUiState) currentState;
                            if (controller.stateFlow.compareAndSet(old, old.copy(old.isPlaying(), old.isBuffering(), old.isEnded(), old.getPositionMs(), old.getDurationMs(), null, old.getAudioTracks(), old.getSubtitleTracks()))) {
                                break;
                            }
                        }
                        // A throw from prepare or play is ignored, so the stall timeout below is
                        // still scheduled.
                        try {
                            player.prepare();
                            player.setPlayWhenReady(true);
                        } catch (Throwable th) {
                        }
                        controller.scheduleStallTimeout();
                    }
                    return;
                }
                return;
            }
        }
    }

    /**
     * The listener argument is not stored; this constructor only sets kind 1.
     */
    public StallWatchdog(PlaybackController controller, NetworkListener listener) {
        this.kind = 1;
        this.controller = controller;
    }
}
