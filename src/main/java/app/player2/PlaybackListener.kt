/*
 * Turns media3 player callbacks into updates of the shared PlaybackController, writing playing,
 * buffering, end, duration and track lists into its stateFlow. Errors pass through recoveries in a
 * fixed order before reaching controller.handlePlayerError: a Dolby Vision fallback, then a single
 * software-decoder retry, then delayed retries for HTTP 458, then a background format check for
 * unparsable containers. The controller's released, stalled, stallCount and ended flags record
 * which recoveries are used up, and DecoderSelector reads released and stalled.
 */
package app.player2

import android.util.Log
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import com.telvivik.player.data.telemetry.PlaybackStats

class PlaybackListener(
    private val controller: PlaybackController
) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        do {
            val current = controller.stateFlow.value
            // When playing starts, errors whose code is in StallCodes.STALL_CODES are cleared;
            // other errors, and every error while not playing, are kept.
            val error = if (!isPlaying) current.error else
                if (!StallCodes.STALL_CODES.contains(current.error?.code)) current.error else null
            // compareAndSet fails if another thread replaced the value after it was read, so the
            // loop rereads and retries instead of overwriting that change.
            if (controller.stateFlow.compareAndSet(
                    current,
                    current.copy(isPlaying = isPlaying, error = error)
                )
            ) break
        } while (true)

        PlaybackStats.markPlaying(isPlaying)
        if (isPlaying) {
            controller.cancelStallTimeout()
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_READY -> {
                controller.cancelRetry()
                // Once prepared is set, later buffering counts as rebuffering rather than initial
                // loading.
                controller.prepared = true
            }
            Player.STATE_BUFFERING -> {
                if (controller.prepared) {
                    // Failures in the rebuffer callback are swallowed so the state update below
                    // still runs.
                    runCatching { controller.config?.onRebuffer() }
                }
            }
        }

        do {
            val current = controller.stateFlow.value
            // isBuffering stays true while controller.ended is set, which covers a running format
            // check; duration is clamped because media3 reports an unknown duration as the
            // negative C.TIME_UNSET.
            if (controller.stateFlow.compareAndSet(
                    current,
                    current.copy(
                        isBuffering = state == Player.STATE_BUFFERING || controller.ended,
                        isEnded = state == Player.STATE_ENDED,
                        durationMs = controller.player.duration.coerceAtLeast(0L)
                    )
                )
            ) break
        } while (true)

        if (state == Player.STATE_READY || state == Player.STATE_ENDED) {
            controller.cancelStallTimeout()
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        val errorCodeName = error.errorCodeName
        val format = controller.player.videoFormat?.sampleMimeType
        val message = error.localizedMessage
        "onPlayerError code=$errorCodeName fmt=$format msg=$message"?.let {
            Log.w("PlaybackController", it)
        }

        // The Dolby Vision recovery runs at most once: released makes DecoderSelector return no
        // Dolby Vision decoders, and prepare makes the player request decoders again.
        if (!controller.released) {
            val mimeType = controller.player.videoFormat?.sampleMimeType

            // Matches the format's MIME type, or the error message case-insensitively.
            if (mimeType == "video/dolby-vision" ||
                (error.localizedMessage ?: "").contains("dolby-vision", true)
            ) {
                controller.released = true
                // Failures from prepare are ignored, and the return skips all further handling of
                // this error.
                runCatching {
                    controller.player.prepare()
                    controller.player.setPlayWhenReady(true)
                }
                return
            }
        }

        when (error.errorCode) {
            PlaybackException.ERROR_CODE_DECODER_INIT_FAILED,
            PlaybackException.ERROR_CODE_DECODING_FAILED,
            PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED -> {
                // Decoder failures get one retry with stalled set, which makes DecoderSelector put
                // software decoders first; a second decoder error falls through.
                if (!controller.stalled) {
                    controller.stalled = true
                    runCatching {
                        controller.player.prepare()
                        controller.player.setPlayWhenReady(true)
                    }
                    return
                }
            }
        }

        // HTTP 458 is retried at most twice, each time after 5 seconds through a PlayerTask that
        // replaces any pending retry; at stallCount 1 one more retry is scheduled, at 2 the error
        // falls through.
        if (PlaybackController.extractHttpStatus(error) == 458 && controller.stallCount < 2) {
            controller.stallCount += 1
            controller.cancelRetry()
            val retry = PlayerTask(0, controller, true)
            controller.pendingRetry = retry
            controller.retryHandler.postDelayed(retry, 5_000L)
            return
        }

        // An unsupported or malformed container with streamType still null starts a format check,
        // unless ended shows one has already started.
        if ((error.errorCode == PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED ||
                error.errorCode == PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED) &&
            controller.streamType == null &&
            !controller.ended
        ) {
            val streamUrl = controller.currentUrl
            if (streamUrl != null) {
                val pool = controller.connectionPool
                if (streamUrl.startsWith("http://", true) ||
                    streamUrl.startsWith("https://", true)
                ) {
                    // Setting ended blocks a second check and keeps isBuffering true in later
                    // state updates.
                    controller.ended = true

                    // Same retry loop with an empty body: it repeats until buffering is set on a
                    // fresh value.
                    do {
                        val current = controller.stateFlow.value
                    } while (!controller.stateFlow.compareAndSet(current, current.copy(isBuffering = true)))

                    // The format check runs on its own daemon thread.
                    val formatCheck = Thread(
                        FormatTask(controller, pool, streamUrl, controller.sessionId, error)
                    )
                    // A daemon thread does not keep the JVM alive on its own.
                    formatCheck.isDaemon = true
                    formatCheck.name = "stream-format-check"
                    formatCheck.start()
                    return
                }
            }
        }

        // Anything not recovered above goes to the controller's general error handling.
        controller.handlePlayerError(error)
    }

    override fun onTracksChanged(tracks: Tracks) {
        do {
            val current = controller.stateFlow.value
            // Audio and text track lists are rebuilt from each new Tracks value and replaced
            // together in one update.
            if (controller.stateFlow.compareAndSet(
                    current,
                    current.copy(
                        audioTracks = controller.buildTrackList(
                            tracks,
                            C.TRACK_TYPE_AUDIO
                        ),
                        subtitleTracks = controller.buildTrackList(
                            tracks,
                            C.TRACK_TYPE_TEXT
                        )
                    )
                )
            ) break
        } while (true)
    }
}
