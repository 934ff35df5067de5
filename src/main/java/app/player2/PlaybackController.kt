/*
 * Wraps an ExoPlayer built from the constructor's buffer, language, video-size and decoder
 * options, and exposes its status as a read-only StateFlow of PlaybackUiState. Callers start a
 * session with loadUrl, drive it with setPlaying, seekTo, selectTrack and restart, and end it with
 * release. Every status change rewrites stateFlow in a compareAndSet loop, so fields written by
 * other code are kept. PlaybackListener, StallWatchdog, PlayerTask, NetworkListener, BytesCounter
 * and DecoderSelector are each built with this controller. Stall checks run on timeoutHandler and
 * delayed retries on retryHandler, both on the main looper, and release must come last because it
 * releases the player and hands the connection pool to a background ConnectionEvictTask.
 */
package app.player2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import app.data.model.BufferProfile
import app.errors.ErrorInfo
import app.errors.ErrorMapper
import app.flow.ConnectionEvictTask
import app.settings.PlaybackConfig
import app.ui.layout.formatStringOrEmpty
import app.ui.layout.getStringOrEmpty
import com.telvivik.player.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.OkHttpClient
import java.util.concurrent.atomic.AtomicLong

/**
 * maxVideoWidth and maxVideoHeight limit track selection only when both are positive. autoRetry
 * and retryOnError must both be true for handlePlayerError to retry, and it retries at most
 * maxRetries times.
 */
class PlaybackController(
    context: Context,
    bufferProfile: BufferProfile,
    @JvmField val autoRetry: Boolean,
    fallbackAllowed: Boolean,
    preferredAudioLanguage: String?,
    preferredTextLanguage: String?,
    val connectionPool: OkHttpClient,
    val maxRetries: Int,
    val retryDelayMs: Long,
    val retryOnError: Boolean,
    lowMemoryMode: Boolean,
    val maxVideoWidth: Int,
    val maxVideoHeight: Int,
    val config: PlaybackConfig?
) {

    @JvmField val player: ExoPlayer

    /**
     * This is the one source of UI state, and every writer in this class updates it with a
     * compareAndSet retry loop instead of a plain assignment.
     */
    @JvmField val stateFlow: MutableStateFlow<PlaybackUiState>
    val playbackState: StateFlow<PlaybackUiState>
    /**
     * Read when each stall timer starts and copied into lastCounter and startCounter; nothing in
     * this class increments it.
     */
    @JvmField val sessionCounter: AtomicLong
    @JvmField var startTimeMs: Long = 0
    @JvmField var lastCounter: Long = 0
    /**
     * A value of 1 picks the first string of each message pair in loadUrl and handlePlayerError,
     * and any other value picks the alternative. It is volatile, so a write on one thread is seen
     * by reads on others.
     */
    @Volatile
    @JvmField var errorMode: Int
    @JvmField var currentUrl: String? = null
    @JvmField val timeoutHandler: Handler
    @JvmField var closed: Boolean = false
    var released: Boolean = false
    var stalled: Boolean = false
    var prepared: Boolean = false
    @Volatile
    var dataReceived: Boolean = false
    @Volatile
    var transferring: Boolean = false
    /**
     * Holds only the most recent delayed retry, so that cancelRetry can remove it from
     * retryHandler; it is null when nothing is queued.
     */
    @JvmField var pendingRetry: PlayerTask? = null
    @JvmField var retryCount: Int = 0
    var stallCount: Int = 0
    @JvmField val stallTimeout: StallWatchdog
    @JvmField var failed: Boolean = false
    @JvmField var ended: Boolean = false
    @JvmField var startCounter: Long = 0
    @JvmField var sessionId: Int = 0
    @JvmField var streamType: StreamFormat? = null
    val listener: PlaybackListener
    val connectivityManager: ConnectivityManager?
    val networkCallback: NetworkListener
    @JvmField val retryHandler: Handler

    init {
        // The maximum video size is set only when both limits are positive, so a 0 for either
        // leaves the selector's default size limit.
        val trackSelector = DefaultTrackSelector(context).apply {
            setParameters(
                parameters.buildUpon()
                    .setPreferredAudioLanguage(preferredAudioLanguage)
                    .setPreferredTextLanguage(preferredTextLanguage)
                    .also { builder ->
                        if (maxVideoWidth > 0 && maxVideoHeight > 0) {
                            builder.setMaxVideoSize(maxVideoWidth, maxVideoHeight)
                        }
                    }
                    .build()
            )
        }
        sessionCounter = AtomicLong(0L)
        val byteCounter = BytesCounter(this)
        val builder = ExoPlayer.Builder(context)
            .setTrackSelector(trackSelector)
        // All media requests go through the supplied OkHttpClient, and byteCounter receives the
        // transfer events of every data source this factory creates.
        val dataSourceFactory = OkHttpDataSource.Factory(connectionPool)
            .setTransferListener(byteCounter)
        val mediaSourceFactory = DefaultMediaSourceFactory(context)
            .setDataSourceFactory(dataSourceFactory)

        // The values are the minimum buffer, the maximum buffer, the buffer needed before first
        // playback and the buffer needed after a rebuffer, all in milliseconds. Low-memory mode
        // overrides the profile (2 s minimum, 5 s maximum, 1 s to start), and any profile other
        // than LOW or NORMAL gets the largest set.
        val bufferValues = if (lowMemoryMode) {
            intArrayOf(2_000, 5_000, 1_000, 2_000)
        } else when (bufferProfile) {
            BufferProfile.LOW -> intArrayOf(5_000, 15_000, 1_000, 2_000)
            BufferProfile.NORMAL -> intArrayOf(15_000, 30_000, 2_500, 5_000)
            else -> intArrayOf(30_000, 60_000, 3_000, 6_000)
        }
        val minBufferMs = bufferValues[0]
        val maxBufferMs = bufferValues[1]
        val bufferForPlaybackMs = bufferValues[2]
        val bufferForPlaybackAfterRebufferMs = bufferValues[3]

        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                minBufferMs,
                maxBufferMs,
                bufferForPlaybackMs,
                bufferForPlaybackAfterRebufferMs
            )
            .also { loadBuilder ->
                if (!lowMemoryMode) {
                    val backBufferDurationMs = when (bufferProfile) {
                        BufferProfile.LOW -> 15_000
                        else -> 30_000
                    }
                    loadBuilder.setBackBuffer(backBufferDurationMs, true)
                }
                if (lowMemoryMode) {
                    loadBuilder.setTargetBufferBytes(6 * 1024 * 1024)
                    loadBuilder.setPrioritizeTimeOverSizeThresholds(false)
                    loadBuilder.setBackBuffer(0, false)
                }
            }
            .build()

        // Decoder fallback lets playback try another decoder when one fails to initialise, and
        // asynchronous codec queueing is switched off. Codecs are chosen through DecoderSelector,
        // which is given fallbackAllowed.
        player = builder
            .setLoadControl(loadControl)
            .setMediaSourceFactory(mediaSourceFactory)
            .setRenderersFactory(
                DefaultRenderersFactory(context)
                    .setEnableDecoderFallback(true)
                    .forceDisableMediaCodecAsynchronousQueueing()
                    .setMediaCodecSelector(DecoderSelector(this, fallbackAllowed))
            )
            .build()
        stateFlow = MutableStateFlow(
            PlaybackUiState(false, false, false, 0L, 0L, null, emptyList(), emptyList())
        )
        playbackState = stateFlow.asStateFlow()
        errorMode = 1
        timeoutHandler = Handler(Looper.getMainLooper())
        stallTimeout = StallWatchdog(this)
        listener = PlaybackListener(this)
        player.addListener(listener)

        connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        networkCallback = NetworkListener(0, this)
        retryHandler = Handler(Looper.getMainLooper())
        // On Android N and later the default-network callback is used, and older versions register
        // a request for any internet-capable network. Registration failures are swallowed, so
        // construction still succeeds without network callbacks.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager?.registerDefaultNetworkCallback(networkCallback)
            } else {
                connectivityManager?.registerNetworkCallback(
                    NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
                    networkCallback
                )
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * The session is reset first, so the unsupported-type branch overwrites a cleared error. If
     * setMediaItem throws IllegalStateException, a non-retriable UNSUPPORTED_STREAM_TYPE error is
     * published and prepare is skipped; otherwise playback starts and a 22 s stall timer is armed.
     */
    fun loadUrl(url: String) {
        beginSession(url)
        try {
            player.setMediaItem(MediaItem.fromUri(url))
        } catch (e: IllegalStateException) {
            Log.w("PlaybackController", "unsupported stream type: ${e.cause?.javaClass?.simpleName ?: e.javaClass.simpleName}")
            // Removes a stall timer left over from the previous session, because this item will
            // never be prepared.
            cancelStallTimeout()
            val english = errorMode == 1
            while (true) {
                val current = stateFlow.value
                val unsupported = PlaybackError(
                    code = "UNSUPPORTED_STREAM_TYPE",
                    message = if (english) R.string.playback_unsupported_format_en.getStringOrEmpty() else R.string.playback_hiba_rossz_formatum.getStringOrEmpty(),
                    retriable = false
                )
                if (stateFlow.compareAndSet(current, current.copy(
                        isPlaying = false, isBuffering = false, error = unsupported
                    ))) break
            }
            return
        }
        player.prepare()
        player.playWhenReady = true
        scheduleStallTimeout()
    }

    /**
     * Drops any queued retry before applying the caller's choice to play or pause.
     */
    fun setPlaying(playing: Boolean) {
        cancelRetry()
        player.playWhenReady = playing
    }

    /**
     * Zeroes retryCount so that later failures get the full retry budget again. It then clears the
     * shown error, re-prepares the current item and re-arms the stall timer.
     */
    fun restart() {
        cancelRetry()
        retryCount = 0
        while (true) {
            val current = stateFlow.value
            if (stateFlow.compareAndSet(current, current.copy(error = null))) break
        }
        player.prepare()
        player.playWhenReady = true
        scheduleStallTimeout()
    }

    /**
     * closed is set and sessionId is bumped first. The listener is removed before stop and
     * clearMediaItems, so their state changes never reach it. Failures in stop and clear are
     * ignored, so player.release still runs.
     */
    fun release() {
        closed = true
        sessionId += 1
        cancelRetry()
        cancelStallTimeout()
        try { connectivityManager?.unregisterNetworkCallback(networkCallback) } catch (_: Throwable) {}
        retryHandler.removeCallbacksAndMessages(null)
        player.removeListener(listener)
        try {
            player.stop()
            player.clearMediaItems()
        } catch (_: Throwable) {
        }
        player.release()

        // The thread is a daemon, so the ConnectionEvictTask working on the pool does not keep the
        // JVM from exiting.
        Thread(ConnectionEvictTask(this, connectionPool)).also {
            it.isDaemon = true
            it.name = "media-conn-evict"
        }.start()
    }

    /**
     * Takes snapshots of the clock and sessionCounter, then replaces any pending StallWatchdog
     * post with one 22 000 ms from now, so repeated calls never stack timers.
     */
    fun scheduleStallTimeout() {
        startTimeMs = SystemClock.elapsedRealtime()
        lastCounter = sessionCounter.get()
        startCounter = lastCounter
        timeoutHandler.removeCallbacks(stallTimeout)
        timeoutHandler.postDelayed(stallTimeout, 22000L)
    }

    fun cancelStallTimeout() { timeoutHandler.removeCallbacks(stallTimeout) }

    /**
     * Removes only pendingRetry; release also clears every callback on retryHandler.
     */
    fun cancelRetry() {
        pendingRetry?.let { retryHandler.removeCallbacks(it) }
        pendingRetry = null
    }

    /**
     * Cancels any queued retry, resets every per-URL field and increments sessionId. In the state
     * only error and isEnded are cleared, and the other UI fields keep their values.
     */
    fun beginSession(url: String) {
        cancelRetry()
        prepared = false
        retryCount = 0
        dataReceived = false
        stallCount = 0
        currentUrl = url
        sessionId += 1
        streamType = null
        ended = false
        failed = false
        while (true) {
            val current = stateFlow.value
            if (stateFlow.compareAndSet(
                    current,
                    current.copy(error = null, isEnded = false)
                )
            ) {
                break
            }
        }
    }

    /**
     * While autoRetry and retryOnError are both set, the first maxRetries errors are absorbed and
     * nothing is published. Each one bumps retryCount and re-prepares, either after retryDelayMs
     * through a PlayerTask or at once when the delay is 0 or less. With maxRetries 3, the fourth
     * error falls through.
     */
    fun handlePlayerError(error: PlaybackException) {
        if (autoRetry && retryOnError) {
            if (retryCount < maxRetries) {
                retryCount++
                if (retryDelayMs > 0) {
                    cancelRetry()
                    val action = PlayerTask(0, this, false)
                    pendingRetry = action
                    retryHandler.postDelayed(action, retryDelayMs)
                } else {
                    player.prepare()
                }
                return
            }
        }

        // From here on the error is final: the stall timer stops, and any HTTP status found in the
        // cause chain is mapped through ErrorMapper.
        cancelStallTimeout()
        val lastStatus = extractHttpStatus(error)
        val httpError = if (lastStatus != null) ErrorMapper.infoForCode(lastStatus) else null
        val videoFmt = player.videoFormat
        // Codes 4001, 4003 and 4005 count as oversize only when a height limit is set and the
        // current video format exceeds a limit. For example, a video 1080 high with maxVideoHeight
        // 720 gets the restricted-video message filled with 1080 and 720.
        val oversizeVideo = (error.errorCode == 4001 || error.errorCode == 4003 || error.errorCode == 4005) &&
                maxVideoHeight > 0 && videoFmt != null && (videoFmt.width > maxVideoWidth || videoFmt.height > maxVideoHeight)
        while (true) {
            val current = stateFlow.value
            val code = error.errorCodeName
            // Parsing errors get a container-specific message when the stream type is known
            val streamTypeMessage: String? = if (error.errorCode == 3003 || error.errorCode == 3001) {
                when (streamType) {
                    StreamFormat.MATROSKA -> R.string.playback_mkv_unsupported.getStringOrEmpty()
                    StreamFormat.AVI -> R.string.playback_avi_unsupported.getStringOrEmpty()
                    StreamFormat.WMV -> formatStringOrEmpty(arrayOf<Any>("Windows Media (WMV)"), R.string.playback_format_unsupported)
                    StreamFormat.REALMEDIA -> formatStringOrEmpty(arrayOf<Any>("RealMedia (RMVB)"), R.string.playback_format_unsupported)
                    else -> null
                }
            } else {
                null
            }
            // The oversize message wins, then the container message, then a string chosen by code
            // group. errorMode 1 picks the first string of each pair, and codes not listed get the
            // unknown-error string.
            val userMsg = when {
                oversizeVideo -> formatStringOrEmpty(arrayOf<Any>(videoFmt!!.height, maxVideoHeight), R.string.playback_bg_restricted_video_lite)
                streamTypeMessage != null -> streamTypeMessage
                else -> {
                    val messageId = when (error.errorCode) {
                        2001, 2002 -> if (errorMode == 1) R.string.playback_network_error else R.string.err_network
                        2005, 2006 -> if (errorMode == 1) R.string.playback_server_error else R.string.err_server
                        4001, 4003, 4005 -> if (errorMode == 1) R.string.playback_oversize_generic else R.string.playback_oversize_generic_alt
                        3001, 3002, 3003, 3004 -> if (errorMode == 1) R.string.playback_unsupported_format_en else R.string.playback_hiba_rossz_formatum
                        else -> if (errorMode == 1) R.string.playback_unknown_error else R.string.playback_unknown_error_alt
                    }
                    messageId.getStringOrEmpty()
                }
            }
            // The stream type name is attached only for the same two codes that can produce a
            // container-specific message.
            val errStreamType = if (error.errorCode == 3003 || error.errorCode == 3001) streamType?.name else null
            // retriable comes from the mapped HTTP info and defaults to true when httpError is
            // null.
            if (stateFlow.compareAndSet(current, current.copy(
                    isBuffering = false,
                    error = PlaybackError(code, userMsg, httpError?.retriable ?: true, lastStatus, httpError, errStreamType)
                ))) break
        }
    }

    /**
     * ExoPlayer reports an unknown duration as a negative value, and both that and zero become 0.
     */
    fun getDuration(): Long {
        val duration = player.duration
        return if (duration <= 0) 0L else duration
    }

    fun getPosition(): Long {
        return player.currentPosition.coerceAtLeast(0L)
    }

    /**
     * Clamps the position to the known range; for example, 90 000 with a 60 000 ms duration seeks
     * to 60 000. With an unknown duration the upper bound becomes 0, so any seek goes to the
     * start.
     */
    fun seekTo(positionMs: Long) {
        player.seekTo(positionMs.coerceIn(0L, player.duration.coerceAtLeast(0L)))
    }

    /**
     * Malformed ids, an unknown group or an out-of-range track index are ignored without error.
     * Otherwise the track's type is enabled and its override replaces any existing override for
     * that type; for example, "1:0" selects the first track of group 1 in currentTracks.
     */
    fun selectTrack(option: TrackOption) {
        // Track ids have the form "groupIndex:trackIndex"
        val parts = option.id.split(":")
        val indices = parts.getOrNull(0)?.toIntOrNull()?.let { groupIndex ->
            parts.getOrNull(1)?.toIntOrNull()?.let { trackIndex -> Pair(groupIndex, trackIndex) }
        } ?: return
        val groupIndex = indices.first
        val trackIndex = indices.second
        val group = player.currentTracks.groups.getOrNull(groupIndex) ?: return
        if (trackIndex >= 0 && trackIndex < group.length) {
            val mediaTrackGroup = group.mediaTrackGroup
            val parameters = player.trackSelectionParameters.buildUpon()
                .setTrackTypeDisabled(mediaTrackGroup.type, false)
                .setOverrideForType(TrackSelectionOverride(mediaTrackGroup, trackIndex))
                .build()
            player.trackSelectionParameters = parameters
        }
    }

    /**
     * Cancels the pending retry and the stall timer first. It keeps the existing error code, or
     * ACCOUNT when there is none, and takes the message, status and retriable flag from info.
     */
    fun reportError(info: ErrorInfo) {
        cancelRetry()
        cancelStallTimeout()
        while (true) {
            val current = stateFlow.value
            val code = current.error?.code ?: "ACCOUNT"
            val message = info.message
            val status = info.code
            val retriable = info.retriable
            if (stateFlow.compareAndSet(current, current.copy(
                    isBuffering = false,
                    error = PlaybackError(code, message, retriable, status, info)
                ))) break
        }
    }

    /**
     * Ids use the group's index among all groups, not among groups of the filtered type, so they
     * index currentTracks.groups directly as selectTrack expects. A track with no label and no
     * language is named from the running count; for example, the third option added becomes Track
     * 3.
     */
    fun buildTrackList(tracks: Tracks, trackType: Int): ArrayList<TrackOption> {
        val options = ArrayList<TrackOption>()
        tracks.groups.forEachIndexed { groupIdx, group ->
            if (group.type != trackType) return@forEachIndexed
            for (i in 0 until group.length) {
                val format = group.getTrackFormat(i)
                val lang = format.language
                val label = format.label ?: lang ?: "Track ${options.size + 1}"
                options.add(TrackOption(
                    id = "$groupIdx:$i",
                    label = label,
                    language = lang,
                    selected = group.isTrackSelected(i)
                ))
            }
        }
        return options
    }

    companion object {
        /**
         * Walks at most 8 levels of the cause chain, which also ends a cyclic chain, and returns
         * the response code of the first InvalidResponseCodeException, or null if none is found.
         */
        fun extractHttpStatus(e: PlaybackException): Int? {
            var current: Throwable? = e
            var depth = 0
            while (current != null && depth < 8) {
                if (current is HttpDataSource.InvalidResponseCodeException) {
                    return current.responseCode
                }
                current = current.cause
                depth++
            }
            return null
        }
    }
}
