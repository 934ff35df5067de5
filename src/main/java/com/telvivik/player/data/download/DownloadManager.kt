/*
 * Manages offline downloads: enqueue stores a QUEUED DownloadEntity with a freshly wrapped
 * per-file key and random IV, and scheduleWorker asks WorkManager for unique DownloadWorker work.
 * runWorker takes queued rows one at a time and streams each HTTP response through a cipher into
 * its file, publishing progress on _live. Row status is a string among QUEUED, DOWNLOADING,
 * PAUSED, FAILED and READY, and pause and cancel reach the running loop through two shared ID
 * sets. Observers combine DAO flows with _live so the in-flight row shows bytes, speed and ETA.
 * Expiry is measured with getWallTimeSec, a clock that never moves backwards.
 */
package com.telvivik.player.data.download

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.util.Base64
import android.util.Log
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.telvivik.player.data.local.dao.DownloadDao
import com.telvivik.player.data.local.entity.DownloadEntity
import com.telvivik.player.data.network.NetworkConfig
import com.telvivik.player.data.network.NetworkStateMonitor
import com.telvivik.player.data.settings.SettingsRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.data.model.Download as DownloadItem
import app.data.model.DownloadStatus
import app.data.model.Episode
import offline.DuplicateEntry
import offline.Enqueued
import offline.InsufficientStorage
import offline.PlayableFile
import offline.Rejected
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher

/**
 * Owns the offline-download queue: enqueue, a serial worker that walks the queue,
 * pause/resume/cancel, retry, and the expiry sweep.
 */
class DownloadManager(
    private val context: Context,
    internal val dao: DownloadDao,
    internal val storage: DownloadStorage,
    private val keys: KeystoreKeyProvider,
    pool: OkHttpClient,
    networkConfig: NetworkConfig,
    private val settingsRepository: SettingsRepository,
    private val connectivity: NetworkStateMonitor,
) {
    /**
     * Built once from the injected pool, so every transfer uses the network settings applied here.
     */
    private val client = networkConfig.applySettings(pool)
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later onNetworkAvailable
     * calls can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Holds only the highest wall-clock second seen, read and written by getWallTimeSec.
     */
    private val prefs = context.getSharedPreferences("telvivik_downloads", Context.MODE_PRIVATE)
    /** Set by pause()/cancel() to interrupt the in-flight transfer of that row; the worker acts on it. */
    private val pauseRequested = ConcurrentHashMap.newKeySet<Long>()
    /**
     * Checked by the transfer loop after each chunk; cancel() has already deleted the row and file
     * by the time the loop sees the flag.
     */
    private val cancelRequested = ConcurrentHashMap.newKeySet<Long>()
    /** Live progress for the currently-downloading row. */
    private val _live = MutableStateFlow<DownloadProgress?>(null)
    private val live: StateFlow<DownloadProgress?> = _live.asStateFlow()

    /** TV-class device: television UI mode, leanback feature, or no touchscreen. */
    private val isTelevision by lazy {
        // Masks uiMode down to its type bits before comparing with the television type.
        val isTvMode = (context.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) ==
            Configuration.UI_MODE_TYPE_TELEVISION
        val hasLeanback = context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
        val hasTouchscreen = context.packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)
        // Any one signal is enough, so a touchscreen-less phone build also counts as TV and skips
        // the wi-fi-only gate.
        isTvMode || hasLeanback || !hasTouchscreen
    }

    init {
        // On construction, re-queues rows parked by an earlier network loss, or starts the worker
        // when rows are still active.
        scope.launch { resumeNetworkPaused() }
    }

    /** Reactive queue (all statuses) joined with live progress. */
    fun observeItems(): Flow<List<DownloadItem>> =
        combine(dao.observeAll(), _live) { entities, prog -> entities.map { it.toItem(prog) } }

    /** Live [DownloadItem] for a single download uid (null until it exists). */
    fun observeItem(uid: String): Flow<DownloadItem?> =
        combine(dao.observeByUid(uid), _live) { entity, prog -> entity?.toItem(prog) }

    /** Every download (any status) belonging to [seriesUid]. */
    fun observeEpisodes(seriesUid: String): Flow<List<DownloadItem>> =
        combine(dao.observeByUidPrefix("$seriesUid:ep:"), _live) { entities, prog ->
            entities.map { it.toItem(prog) }
        }

    /**
     * Emits an empty list first so collectors render at once, and never overlays live progress.
     */
    fun observeEntries(): Flow<List<DownloadItem>> =
        dao.observeAll()
            .onStart { emit(emptyList()) }
            .map { entities -> entities.map { it.toItem(null) } }

    /**
     * Collapses the DAO's ready-uid list into a set for membership checks, dropping duplicates.
     */
    fun observeAllEntries(): Flow<Set<String>> = dao.observeReadyUids().map { it.toSet() }

    /** Episodes of [seriesUid] as items, sorted by season then episode. */
    suspend fun getEpisodes(seriesUid: String): List<DownloadItem> =
        dao.getReadyByUidPrefix("$seriesUid:ep:")
            .map { it.toItem(null) }
            .sortedWith(compareBy<DownloadItem>({ it.season }, { it.episode }))

    /**
     * Overlays the current live progress only when it belongs to this row.
     */
    suspend fun getItem(uid: String): DownloadItem? = dao.getByUid(uid)?.toItem(_live.value)

    /** The downloaded file for [uid] as a playable source, or null when there's no
     *  ready/valid file or the wrapped key can't be read. Expired entries are deleted on read. */
    suspend fun getPlayableSource(uid: String): PlayableFile? {
        val entity = dao.getByUid(uid) ?: return null
        if (entity.status != "READY") return null
        val expiresAt = entity.expiresAt
        val now = getWallTimeSec()
        // Expiry is strict: an entry expiring at second 1000 is still playable when the clock
        // reads 1000 and is deleted at 1001.
        if (expiresAt != null && expiresAt < now) { cleanUpEntry(entity); return null }
        val file = File(storage.getDownloadsDirectory(), entity.fileName)
        // A row whose file is gone or zero bytes long is unusable, so both the row and any
        // leftover file are removed.
        if (!file.exists() || file.length() == 0L) { cleanUpEntry(entity); return null }   // missing/empty
        // A key that fails to unwrap returns null but keeps the row and file.
        val key = runCatching { keys.decryptBase64(entity.wrappedKey) }.getOrNull() ?: return null
        entity.toItem(null)
        return PlayableFile(file, key, Base64.decode(entity.iv, Base64.NO_WRAP))
    }

    /** Queue [source] for download. Returns DuplicateEntry, InsufficientStorage, Rejected,
     *  or Enqueued on success. */
    suspend fun enqueue(
        kind: String,
        playlistId: Long,
        uid: String,
        title: String,
        subtitle: String,
        seriesUid: String,
        season: Int?,
        episode: Int?,
        posterUrl: String?,
        durationSec: Long,
        source: String,
    ): Any {
        // Sources that are not directly downloadable never reach the database.
        if (!DownloadSettings.isDirectDownloadable(source)) return Rejected
        // Any existing row with this uid blocks a new one, whatever its status, including FAILED
        // or PAUSED.
        dao.getByUid(uid)?.let { return DuplicateEntry }                    // one entry per uid
        val limit = getStorageLimitBytes()
        // The size is not known yet, so only the configured free-space floor is checked, with zero
        // bytes done and zero total.
        if (!DownloadSettings.hasEnoughFreeSpace(storage.getAvailableSpace(), 0, 0, limit))
            return InsufficientStorage

        // Per-file key, wrapped with the keystore key. A keystore failure must not propagate into the queue action.
        val wrappedResult = runCatching {
            // The stored value is the GCM IV followed by the encrypted random key, Base64 without
            // line breaks.
            val key = AesCtrCipher.randomKey()
            val cipher = Cipher.getInstance("AES/GCM/NoPadding").apply {
                init(Cipher.ENCRYPT_MODE, keys.getOrCreateKek())
            }
            Base64.encodeToString(cipher.iv + cipher.doFinal(key), Base64.NO_WRAP)
        }
        wrappedResult.exceptionOrNull()?.let {
            Log.w(TAG, "keystore unavailable", it)
            // The row is never written when wrapping fails, so no entry exists without a key.
            return Rejected
        }
        val wrappedKey = wrappedResult.getOrThrow()
        val entity = DownloadEntity(
            kind = kind, playlistId = playlistId, uid = uid, title = title,
            subtitle = subtitle, seriesTitle = seriesUid, season = season, episode = episode,
            imageUrl = posterUrl, durationSec = durationSec, streamUrl = source,
            container = DownloadSettings.normalizeExtension(source),
            fileName = UUID.randomUUID().toString().replace("-", "") + ".bin",
            wrappedKey = wrappedKey, iv = Base64.encodeToString(AesCtrCipher.randomIv(), Base64.NO_WRAP),
            status = "QUEUED",
            createdAt = getWallTimeSec(),
            queuePosition = dao.getMaxQueuePosition() + 1,
        )
        // A non-positive insert result is read as a unique-index clash with a row inserted since
        // the lookup above.
        if (dao.insert(entity) <= 0L) return DuplicateEntry                  // unique-index race → still a duplicate
        // Uses the any-network work name; the wi-fi gate is applied later inside runWorker.
        scheduleWorker(false)
        return Enqueued
    }

    /** Enqueue one [episode], stamped with the enclosing series title. */
    suspend fun enqueueEpisode(episode: Episode, seriesTitle: String, seriesPoster: String?): Any {
        // Takes the text after the first colon as the playlist ID, so "series:42" gives 42; a
        // missing colon or non-numeric text gives 0.
        val playlistId = episode.seriesUid.substringAfter(':').toLongOrNull() ?: 0L
        return enqueue(
            kind = "EPISODE",
            playlistId = playlistId,
            uid = episode.episodeKey(),
            title = episode.title,
            subtitle = listOf(seriesTitle, "Season ${episode.season}", "Episode ${episode.number}").joinToString(" · "),
            seriesUid = seriesTitle,
            season = episode.season,
            episode = episode.number,
            posterUrl = episode.imageUrl ?: seriesPoster,
            durationSec = episode.durationSec,
            source = episode.streamUrl,
        )
    }

    /** Enqueues every episode; returns how many were newly queued. */
    suspend fun enqueueAll(episodes: List<Episode>, seriesTitle: String, seriesPoster: String?): Int =
        episodes.count { enqueueEpisode(it, seriesTitle, seriesPoster) == Enqueued }

    suspend fun pause(id: Long) {
        val entity = dao.getById(id) ?: return
        // Only these two statuses react; pausing a PAUSED, FAILED or READY row does nothing.
        when (entity.status) {
            "DOWNLOADING" -> pauseRequested.add(id)   // the in-flight loop stops on its next check
            "QUEUED" -> dao.setStatus(id, "PAUSED", null)
        }
    }

    suspend fun retry(id: Long) {
        val entity = dao.getById(id) ?: return
        // Only PAUSED and FAILED rows are re-queued, but the worker is scheduled in every case,
        // which also restarts an idle queue.
        if (entity.status == "PAUSED" || entity.status == "FAILED") {
            dao.setStatus(id, "QUEUED", null)
        }
        scheduleWorker(false)
    }

    /** Re-bases every finished download's expiry on its own `completedAt` plus [days]. */
    suspend fun extendExpiry(days: Int) {
        for (entity in dao.getCompletedReady()) {
            val completedAt = entity.completedAt ?: continue
            // Expiry is completedAt plus days × 86400, so 7 days adds 604800 seconds; rows without
            // completedAt keep their expiry.
            dao.setExpiry(entity.id, days * 86400L + completedAt)
        }
    }

    suspend fun cancel(id: Long) {
        val entity = dao.getById(id) ?: return
        // The flag only matters for an in-flight transfer; the row and file are removed right away
        // in every case.
        if (entity.status == "DOWNLOADING") cancelRequested.add(id)
        cleanUpEntry(entity)
    }

    suspend fun cancelAll() { dao.getAll().forEach { cancel(it.id) } }

    /** Cancel (= delete file) every download belonging to [playlistId]. */
    suspend fun cancelPlaylist(playlistId: Long) { dao.getByPlaylistId(playlistId).forEach { cancel(it.id) } }

    fun onNetworkAvailable() {
        scope.launch { resumeNetworkPaused() }
    }

    /** Deletes the row, then its file. */
    suspend fun cleanUpEntry(entity: DownloadEntity) {
        // The row goes first; if the file deletion then fails, the file is unreferenced and
        // removeOrphanedFiles deletes it on a later pass.
        dao.deleteById(entity.id)
        withContext(Dispatchers.IO) {
            File(storage.getDownloadsDirectory(), entity.fileName).delete()
        }
    }

    /** Re-queues downloads parked by a network drop and kicks the worker when anything is queued. */
    private suspend fun resumeNetworkPaused() {
        var requeued = false
        // Only network-parked rows are re-queued; rows the user paused have a null error and stay
        // paused.
        for (entity in dao.getAll().filter { it.status == "PAUSED" && it.error == ERR_NETWORK }) {
            dao.setStatus(entity.id, "QUEUED", null)
            requeued = true
        }
        if (requeued) {
            scheduleWorker(false)
            return
        }
        // Even with nothing re-queued, active rows still get a worker so an interrupted queue
        // resumes.
        if (dao.countActive() > 0) scheduleWorker(false)
    }

    /** Signal the worker to re-evaluate the queue. [activeHop] waits for an unmetered network
     *  under the unmetered work name; otherwise any connection will do. */
    fun scheduleWorker(activeHop: Boolean) {
        // The unmetered variant waits in WorkManager until a non-metered network exists, instead
        // of the worker polling.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(if (activeHop) NetworkType.UNMETERED else NetworkType.CONNECTED)
            .build()
        val req = OneTimeWorkRequestBuilder<DownloadWorker>()
            .setConstraints(constraints)
            .build()
        runCatching {
            val workManager = WorkManager.getInstance(context)
            val name = if (activeHop) WORK_UNMETERED else WORK
            // KEEP drops this request while work of the same name is pending or running; the two
            // names let the unmetered wait and a normal run exist side by side.
            workManager.enqueueUniqueWork(name, ExistingWorkPolicy.KEEP, req)   // idempotent while queued/running
        }
    }

    // ----- worker (serial queue) -----

    /** One queue pass: downloads QUEUED items one by one until the queue is empty, the network is
     *  gone, or the wi-fi-only gate parks the head. Network failures retry up to MAX_NETWORK_RETRIES times. */
    suspend fun runWorker(onProgress: suspend (String, String?, Long) -> Unit) {
        getWallTimeSec()
        // Housekeeping failures are swallowed so they never stop the queue pass.
        runCatching { removeOrphanedFiles() }
        var networkRetries = 0
        while (currentCoroutineContext().isActive) {
            // Each iteration takes the DAO's next queued row, so items added or re-queued during
            // the pass are picked up.
            val entity = dao.getNextQueued() ?: break              // queue empty → exit
            // Settings are re-read for every item, so a changed limit or wi-fi rule applies from
            // the next download.
            val settings = settingsRepository.settings.first()
            val net = connectivity.refreshState()
            // Going offline parks the head row as network-paused, which resumeNetworkPaused later
            // re-queues.
            if (!net.online) { pauseOnNetworkLoss(entity); break }
            if (settings.downloadWifiOnly && !net.unmetered && !isTelevision) {
                // Wi-fi only: park the head and relaunch once an unmetered network is available.
                dao.setStatus(entity.id, "QUEUED", ERR_WIFI)
                scheduleWorker(true)
                break
            }
            // The free-space floor in bytes: 2 GB in settings gives 2 × 1073741824 = 2147483648.
            val limit = 1073741824L * settings.downloadMinFreeGb
            val retentionDays = settings.downloadKeepDays
            val outcome = withContext(Dispatchers.IO) {
                val file = File(storage.getDownloadsDirectory(), entity.fileName)
                val key = runCatching { keys.decryptBase64(entity.wrappedKey) }.getOrNull()
                if (key == null) {
                    // A row whose key can't be unwrapped fails without any network request.
                    dao.setStatus(entity.id, "FAILED", ERR_KEYSTORE)
                    return@withContext DownloadState.FAILED
                }
                val iv = Base64.decode(entity.iv, Base64.NO_WRAP)
                // Resume from whatever is already on disk.
                var done = if (file.exists()) file.length() else 0L
                var total = entity.sizeBytes
                // Marked before the request so pause() and cancel() treat the row as in flight.
                dao.setStatus(entity.id, "DOWNLOADING", null)
                try {
                    val request = Request.Builder()
                        .url(entity.streamUrl)
                        .header("User-Agent", USER_AGENT)
                        .apply { if (done > 0L) header("Range", "bytes=$done-") }
                        .build()
                    // use closes the response on every return path, including the early FAILED
                    // returns.
                    client.newCall(request).execute().use { response ->
                        if (!response.isSuccessful) {
                            dao.setStatus(entity.id, "FAILED", ERR_SERVER)
                            _live.value = null
                            return@withContext DownloadState.FAILED
                        }
                        // A full response means the server ignored the range; start from the first byte.
                        if (response.code != 206) done = 0L
                        val body = response.body ?: run {
                            dao.setStatus(entity.id, "FAILED", ERR_SERVER)
                            _live.value = null
                            return@withContext DownloadState.FAILED
                        }
                        val length = body.contentLength()
                        // With a 206 from offset 1000 and a content length of 9000, total becomes
                        // 10000; an unknown length keeps the stored size.
                        if (length >= 0L) total = done + length
                        // Checked after the real size is known, so a file that would leave less
                        // than the configured floor fails with SPACE before writing.
                        if (!DownloadSettings.hasEnoughFreeSpace(storage.getAvailableSpace(), done, total, limit)) {
                            dao.setStatus(entity.id, "FAILED", ERR_SPACE)
                            _live.value = null
                            return@withContext DownloadState.FAILED
                        }
                        // The cipher is created with the resume offset, matching the seek position
                        // used for writing below.
                        val cipher = AesCtrCipher.createCtrCipher(key, iv, done)
                        RandomAccessFile(file, "rw").use { out ->
                            out.setLength(done)
                            out.seek(done)
                            val input = body.byteStream()
                            val buffer = ByteArray(CHUNK)
                            var tickAt = System.currentTimeMillis()
                            var tickBytes = done
                            while (true) {
                                val read = input.read(buffer)
                                if (read < 0) break
                                // Only encrypted output is written; plaintext never reaches the
                                // file.
                                cipher.update(buffer, 0, read)?.let { out.write(it) }
                                done += read
                                // Cancel wins over pause when both are flagged, and leaves no
                                // progress write, because the row is already deleted.
                                if (cancelRequested.remove(entity.id)) {
                                    _live.value = null
                                    return@withContext DownloadState.CANCELLED
                                }
                                if (pauseRequested.remove(entity.id)) {
                                    // Progress is stored before PAUSED so a later resume starts
                                    // from the saved offset.
                                    dao.updateProgress(entity.id, done, total)
                                    dao.setStatus(entity.id, "PAUSED", null)
                                    _live.value = null
                                    return@withContext DownloadState.PAUSED
                                }
                                val now = System.currentTimeMillis()
                                // Progress is published at most once per second to limit database
                                // writes and flow emissions.
                                if (now - tickAt >= 1000L) {
                                    // Speed is bytes since the last tick per second: 3000000 bytes
                                    // over 1500 ms gives 2000000 B/s; ETA is remaining bytes over
                                    // speed, or null when either is zero.
                                    val speed = (done - tickBytes) * 1000L / (now - tickAt)
                                    val eta = if (speed > 0L && total > done) (total - done) / speed else null
                                    _live.value = DownloadProgress(
                                        id = entity.id, totalBytes = total, bytesDone = done,
                                        speedBps = speed, etaSec = eta,
                                    )
                                    dao.updateProgress(entity.id, done, total)
                                    // Percent is integer-truncated: 2500000 of 10000000 bytes
                                    // reports 25; nothing is reported while the total is unknown.
                                    if (total > 0L) onProgress(entity.title, entity.subtitle, done * 100 / total)
                                    tickAt = now
                                    tickBytes = done
                                }
                            }
                            // Writes any output still held by the cipher after the last chunk.
                            cipher.doFinal()?.let { if (it.isNotEmpty()) out.write(it) }
                        }
                        // The stored size is the final byte offset, which includes bytes kept from
                        // an earlier resume.
                        markReady(entity, done, retentionDays)
                        DownloadState.DONE
                    }
                } catch (e: IOException) {
                    // Progress is saved so the retry or later resume keeps the bytes already
                    // written.
                    dao.updateProgress(entity.id, done, total)
                    _live.value = null
                    DownloadState.NETWORK
                } catch (e: CancellationException) {
                    // Rethrown before the general catch, so coroutine cancellation stops the pass
                    // instead of marking the row FAILED.
                    throw e
                } catch (e: Exception) {
                    Log.w(TAG, "download failed", e)
                    dao.setStatus(entity.id, "FAILED", ERR_SERVER)
                    _live.value = null
                    DownloadState.FAILED
                }
            }
            when (outcome) {
                // Any outcome other than a network error resets the counter, so retries count
                // consecutive failures only.
                DownloadState.DONE, DownloadState.PAUSED, DownloadState.CANCELLED, DownloadState.FAILED -> networkRetries = 0
                DownloadState.NETWORK -> {
                    networkRetries++
                    if (connectivity.refreshState().online && networkRetries < MAX_NETWORK_RETRIES) {
                        // Back-off grows linearly: 4 s after the first failure and 8 s after the
                        // second; the third consecutive failure parks the row and ends the pass.
                        delay(networkRetries * RETRY_DELAY_MS)
                    } else {
                        pauseOnNetworkLoss(entity)
                        break
                    }
                }
            }
        }
        // Clears live progress however the loop ends, so no row keeps showing stale speed.
        _live.value = null
    }

    /** Marks a finished download READY with its size and an expiry [retentionDays] from now. */
    private suspend fun markReady(entity: DownloadEntity, sizeBytes: Long, retentionDays: Int) {
        val now = getWallTimeSec()
        // Expiry is counted from completion: 30 retention days add 2592000 seconds to now.
        dao.markReady(entity.id, sizeBytes, now, retentionDays * 86400L + now)
        _live.value = null
    }

    /**
     * Pause-on-network-loss: a row that is still downloading or queued becomes PAUSED(NETWORK).
     */
    suspend fun pauseOnNetworkLoss(entity: DownloadEntity) {
        // Re-reads the row, since pause, cancel or another pass may have changed or deleted it; a
        // deleted row is left alone.
        val current = dao.getById(entity.id) ?: return
        if (current.status == "DOWNLOADING" ||
            current.status == "QUEUED") {
            dao.setStatus(entity.id, "PAUSED", ERR_NETWORK)
        }
    }

    // ----- storage & expiry policy -----

    suspend fun getStorageLimitBytes(): Long =
        settingsRepository.settings.first().downloadMinFreeGb * 1073741824L

    /** Monotonic wall clock in seconds: never lower than the highest value seen before. */
    fun getWallTimeSec(): Long {
        // If the stored maximum is 1000 and the device clock reads 900, 1000 is returned and
        // nothing is written, so moving the clock back can't delay expiry.
        val now = System.currentTimeMillis() / 1000
        val maxWall = prefs.getLong(PREF_MAX_WALL, 0L)
        if (now > maxWall) {
            prefs.edit().putLong(PREF_MAX_WALL, now).apply()
        }
        return maxOf(now, maxWall)
    }

    /** Removes expired downloads and ready rows whose file is gone, then deletes files in the
     *  store directory that no row references. */
    suspend fun removeOrphanedFiles() {
        // Expired rows are found with the monotonic clock, not the raw device time.
        for (entity in dao.getExpiredReady(getWallTimeSec())) {
            cleanUpEntry(entity)
        }
        for (entity in dao.getCompletedReady()) {
            if (!File(storage.getDownloadsDirectory(), entity.fileName).exists()) cleanUpEntry(entity)
        }
        // Built after the deletions above and over rows of every status, so partial files of
        // queued or paused downloads are kept.
        val referenced = dao.getAll().map { it.fileName }.toSet()
        try {
            // listFiles returns null for a missing or unreadable directory, which makes this a
            // no-op; any error while deleting is ignored.
            storage.getDownloadsDirectory().listFiles()
                ?.filterNot { it.name in referenced }
                ?.forEach { it.delete() }
        } catch (t: Throwable) {
        }
    }

    /** Maps a row to its UI item, overlaying [progress] when it belongs to this row. */
    private fun DownloadEntity.toItem(progress: DownloadProgress?): DownloadItem {
        // Progress for another row is ignored, so only the in-flight row shows live values.
        val current = progress?.takeIf { it.id == id }
        return DownloadItem(
            id, kind, playlistId, uid, title, subtitle, seriesTitle, season, episode, imageUrl, durationSec,
            current?.totalBytes ?: sizeBytes,
            current?.bytesDone ?: bytesDone,
            runCatching { DownloadStatus.valueOf(status) }.getOrDefault(DownloadStatus.FAILED),
            error, createdAt, completedAt, expiresAt, container,
            current?.speedBps ?: 0L,
            current?.etaSec,
        )
    }

    companion object {
        /**
         * Size of each read buffer, 64 KiB; cancel and pause flags are checked once per read.
         */
        private const val CHUNK = 65536
        const val ERR_KEYSTORE = "KEYSTORE"
        const val ERR_NETWORK = "NETWORK"
        const val ERR_SERVER = "SERVER"
        const val ERR_SPACE = "SPACE"
        const val ERR_WIFI = "WIFI"
        /**
         * Consecutive network failures before the head is parked as network-paused.
         */
        private const val MAX_NETWORK_RETRIES = 3
        private const val PREF_MAX_WALL = "max_wall_sec"
        /**
         * Base back-off step, multiplied by the consecutive failure count.
         */
        private const val RETRY_DELAY_MS = 4000L
        private const val TAG = "Downloads"
        private const val USER_AGENT = "1ClickTV"
        const val WORK = "downloads"
        const val WORK_UNMETERED = "downloads-unmetered"
    }
}
