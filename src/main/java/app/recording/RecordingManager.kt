/*
 * Copies live HTTP streams into files, one coroutine per recording id, and keeps the stored
 * recording's status, size, end time and error message in step. startOrScheduleRecording launches
 * record in a supervisor IO scope and publishes running ids through state. record checks the
 * stream and free space, then recordStream retries streamTo, which copies bytes into the file.
 * cancelRecording cancels both the job and the in-flight HTTP call. Whatever the outcome, record's
 * finally block stores the final row through finishRecording.
 */
package app.recording

import android.util.Log
import com.telvivik.player.data.repository.ConfigRepository as FavouritesSource
import app.data.model.RecordingStatus
import app.errors.ErrorMapper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Request

@Singleton
class RecordingManager @Inject constructor(
    client: OkHttpClient,
    internal val repository: FavouritesSource,
    private val storage: RecordingStorage,
) {
    /**
     * An overall call timeout of 0 removes the deadline, so an endless stream is not cut off. A
     * pool holding no idle connections keeps no sockets for reuse.
     */
    private val httpClient = client.newBuilder()
        .callTimeout(0, TimeUnit.SECONDS)
        .connectionPool(ConnectionPool(0, 1, TimeUnit.SECONDS))
        .build()

    /**
     * SupervisorJob keeps one failing recording from cancelling the others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Check-and-launch happens under synchronized(jobs). finishRecording removes the entry when a
     * recording ends.
     */
    val jobs = ConcurrentHashMap<Long, Job>()
    /**
     * Holds the current call per recording so cancelRecording can abort a read that is blocked.
     * Each retry replaces the entry.
     */
    private val calls = ConcurrentHashMap<Long, Call>()
    private val _state = MutableStateFlow(emptySet<Long>())
    val state: StateFlow<Set<Long>> = _state.asStateFlow()

    /**
     * Returns without storing anything when no recording row exists for the id. Every other path
     * ends in the finally block.
     */
    suspend fun record(recordingId: Long) {
        var status = RecordingStatus.COMPLETED
        var cancelled = false
        var failure: String? = null
        var recordingFile: File? = null
        try {
            val channel = repository.getRecording(recordingId) ?: return
            val url = channel.streamUrl?.takeIf { it.isNotBlank() }
                ?: throw RecordingException("Stream unavailable")
            if (url.endsWith(".m3u8", ignoreCase = true)) {
                throw RecordingException("This stream cannot be recorded")
            }

            if (storage.availableBytes() < MIN_FREE_BYTES) {
                throw RecordingException("Not enough storage to start recording")
            }
            // Captured so the finally block can still size or delete the file if a later step
            // throws.
            val file = storage.recordingFile(channel).also { recordingFile = it }
            // Marking the row as RECORDING is best effort; recording goes ahead even if this
            // update fails.
            runCatching {
                repository.updateRecording(
                    channel.copy(status = RecordingStatus.RECORDING, filePath = file.absolutePath)
                )
            }
            // Returns once the planned end time passes or the coroutine stops, and throws on
            // repeated failure.
            recordStream(recordingId, url, file, channel.endEpochSec)
        } catch (e: CancellationException) {
            // Cancelled or stopped: what was written so far counts as a completed recording.
            status = RecordingStatus.COMPLETED
            // Read by finishRecording to cut the stored end time short.
            cancelled = true
        } catch (e: RecordingException) {
            status = RecordingStatus.FAILED
            failure = e.message
        } catch (t: Throwable) {
            status = RecordingStatus.FAILED
            // Tries in turn: mapped info for the throwable, then an "HTTP nnn" code found in its
            // cause chain, then its raw message, then a generic text.
            failure = ErrorMapper.infoForCause(t)?.let { "${it.message} (code ${it.code})" }
                ?: describeFailure(t) ?: t.message ?: "Recording failed"
            Log.e(TAG, "recording $recordingId failed", t)
        } finally {
            calls.remove(recordingId)?.cancel()
            // Drop idle pooled connections.
            runCatching { httpClient.connectionPool.evictAll() }
            // Discard an empty file left behind by a failure, otherwise keep the footage.
            if (status == RecordingStatus.FAILED) {
                // Only an empty file is deleted; partly written footage is kept even on failure.
                recordingFile?.takeIf { it.length() == 0L }?.delete()
            }
            // Runs even when the coroutine was cancelled, so the final status, size and error are
            // still stored; without NonCancellable the suspending repository calls would throw
            // right away.
            // A stop seen between reads ends the stream normally, so the caller's state counts too;
            // it is read here, as inside NonCancellable the context is always active.
            val stoppedEarly = cancelled || !coroutineContext.isActive
            withContext(NonCancellable) {
                finishRecording(recordingId, stoppedEarly, status, recordingFile, failure)
            }
        }
    }

    /**
     * The output stream is opened once, which truncates the file. Every retry appends to that same
     * stream.
     */
    private suspend fun recordStream(
        recordingId: Long,
        url: String,
        file: File,
        stopAtSeconds: Long,
    ) {
        var failures = 0
        FileOutputStream(file).use { output ->
            while (coroutineContext.isActive) {
                // A stopAtSeconds of 0 or less means there is no planned end.
                if (stopAtSeconds > 0L && System.currentTimeMillis() / 1000 >= stopAtSeconds) return
                val sizeBefore = file.length()
                try {
                    return streamTo(recordingId, url, output, file, stopAtSeconds)
                } catch (e: IOException) {
                    // Cancelling the call makes a blocked read throw IOException. Rethrowing it as
                    // CancellationException makes record treat it as a stop, not a failure.
                    if (!coroutineContext.isActive) throw CancellationException()
                    runCatching { output.flush() }
                    // An attempt that still wrote data resets the failure count.
                    if (file.length() > sizeBefore) failures = 0
                    // Any attempt that grew the file resets the count. So only the 11th
                    // consecutive attempt without new data rethrows, after about 30 s of 3 s
                    // waits.
                    if (++failures > 10) throw e
                    delay(3000L)
                    // Retry the request, appending to the same output.
                }
            }
        }
    }

    @Throws(IOException::class)
    private suspend fun streamTo(
        recordingId: Long,
        url: String,
        output: FileOutputStream,
        file: File,
        stopAtSeconds: Long,
    ) {
        // Registered before execute so cancelRecording can cancel it while it is blocked.
        val call = httpClient.newCall(Request.Builder().url(url).build()).also { calls[recordingId] = it }
        call.execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            val body = response.body ?: throw IOException("empty body")
            val input = body.byteStream()
            val buffer = ByteArray(65536)
            var lastLimitCheck = 0L
            while (coroutineContext.isActive) {
                if (stopAtSeconds > 0L && System.currentTimeMillis() / 1000 >= stopAtSeconds) return
                val read = input.read(buffer)
                // The stream is treated as endless, so end of body is an error, and recordStream
                // reconnects.
                if (read < 0) throw IOException("Stream closed by server")
                output.write(buffer, 0, read)
                // Flush, check free space and store the file size at most every 5 seconds.
                val now = System.currentTimeMillis() / 1000
                // lastLimitCheck starts at 0, so the first read is checked. With reads at 100 s,
                // 103 s and 105 s, checks run at 100 and 105.
                if (now - lastLimitCheck >= 5L) {
                    output.flush()
                    // Fail the attempt when free storage drops below the minimum
                    if (storage.availableBytes() < MIN_FREE_BYTES) {
                        // recordStream catches this like any other IOException, as a failed
                        // attempt.
                        throw IOException("Not enough storage")
                    }
                    // Re-reads the row so only the size changes. A failed update is ignored.
                    repository.getRecording(recordingId)?.let { channel ->
                        runCatching {
                            repository.updateRecording(channel.copy(sizeBytes = file.length()))
                        }
                    }
                    lastLimitCheck = now
                }
            }
        }
    }

    /** Starts [record] for [recordingId] in the manager's scope unless it is already running. */
    fun startOrScheduleRecording(recordingId: Long) {
        // The lock makes the active check and the insert atomic. A second start for an active
        // recording is ignored.
        synchronized(jobs) {
            if (jobs[recordingId]?.isActive == true) return
            _state.value = _state.value + recordingId
            jobs[recordingId] = scope.launch {
                try {
                    record(recordingId)
                } finally {
                    // The id is removed even when record throws or is cancelled.
                    _state.value = _state.value - recordingId
                }
            }
        }
    }

    /**
     * A thread blocked in read does not notice coroutine cancellation, so the HTTP call is
     * cancelled as well.
     */
    fun cancelRecording(recordingId: Long) {
        synchronized(jobs) {
            jobs[recordingId]?.cancel()
            calls[recordingId]?.cancel()
        }
    }

    /**
     * The end time is cut short only for a stop before the planned end. For example, with start
     * 1000, planned end 2000 and a stop at 1500, the end becomes 1500. A stop at 900 gives 1000.
     */
    private suspend fun finishRecording(
        recordingId: Long,
        cancelled: Boolean,
        status: RecordingStatus,
        file: File?,
        failureMessage: String?,
    ) {
        jobs.remove(recordingId)
        val channel = repository.getRecording(recordingId) ?: return
        repository.updateRecording(
            channel.copy(
                status = status,
                // A recording stopped before its planned end ends now, but never before it started.
                endEpochSec = (System.currentTimeMillis() / 1000).let { now ->
                    if (cancelled && channel.endEpochSec > now) now.coerceAtLeast(channel.startEpochSec) else channel.endEpochSec
                },
                sizeBytes = file?.length() ?: channel.sizeBytes,
                errorMessage = failureMessage,
            )
        )
    }

    /**
     * Any exception from purge comes back as a failed Result instead of being thrown.
     */
    suspend fun purgeRecordings(): Result<Unit> = runCatching { repository.purge() }

    companion object {
        private const val TAG = "RecordingManager"

        // 200 MiB
        private const val MIN_FREE_BYTES = 209_715_200L

        /**
         * Walks the cause chain, at most 6 levels, for the first "HTTP nnn" code that ErrorMapper
         * can map. IOException("HTTP 404") yields code 404. It returns null when the chain ends
         * first or no code maps.
         */
        internal fun describeFailure(cause: Throwable?): String? {
            var current = cause
            repeat(6) {
                val code = Regex("HTTP (\\d{3})").find(current?.message.orEmpty())
                    ?.groupValues?.get(1)?.toIntOrNull()
                code?.let { ErrorMapper.infoForCode(it) }?.let { return "${it.message} (code ${it.code})" }
                current = current?.cause ?: return null
            }
            return null
        }
    }
}
