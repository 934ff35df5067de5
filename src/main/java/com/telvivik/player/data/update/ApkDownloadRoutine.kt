package com.telvivik.player.data.update

import app.update.DoneState
import app.update.DownloadFailure
import app.update.FailedState
import app.update.PausedState
import app.update.ProgressState
import app.update.DownloadState
import kotlinx.coroutines.channels.ProducerScope

/**
 * Streams the APK to a `.part` file, resuming a partial download with an HTTP Range request
 * when one is on disk. On success the `.part` is renamed to the final APK; on a network loss
 * the bytes written are reported as paused so a later attempt can resume instead of starting
 * over. Any other failure is reported as a [FailedState].
 */
internal class ApkDownloadRoutine(
    private val url: String,
    private val owner: UpdateFiles,
    private val versionCode: Int,
    private val expectedBytes: Long,
) {

    /**
     * Emits exactly one terminal state (Done, Paused or Failed) before returning; progress states
     * may precede it.
     */
    suspend fun run(scope: ProducerScope<DownloadState>) {
        // Plain http is refused before any file or network work, so no bytes from an insecure
        // source reach the updates directory.
        if (!url.startsWith("https://")) {
            UpdateLog.warn("download: REFUSED — not https (host=${UpdateLog.parseHost(url)})")
            scope.send(FailedState(DownloadFailure.INSECURE_URL))
            return
        }

        val target = owner.getApkFile(versionCode)
        val temp = java.io.File(owner.updatesDir, "1clicktv-$versionCode.apk.part")
        // A build that is already fully downloaded need not be fetched again.
        val cached = owner.findDownloadedApk(versionCode, expectedBytes)
        if (cached != null) {
            scope.send(DoneState(cached))
            return
        }
        // Resume only when a partial download from the same version is on disk.
        val resumeFrom = if (temp.exists()) temp.length() else 0L
        var totalBytes = expectedBytes
        var bytesSoFar = 0L

        // Space check before opening the connection.
        if (expectedBytes > 0L) {
            // Example: expectedBytes 100 MiB with 40 MiB resumed needs 60 × 2 + 50 = 170 MiB free.
            val bytesNeeded = expectedBytes - resumeFrom
            // Require twice the remaining bytes plus a 50 MiB cushion; an unreadable volume passes.
            val hasSpace = runCatching {
                owner.updatesDir.usableSpace > bytesNeeded * 2L + 50L * 1024L * 1024L
            }.getOrDefault(true)
            if (!hasSpace) {
                UpdateLog.warn(
                    "download: not enough space for ${UpdateLog.formatMegabytes(expectedBytes - resumeFrom)} " +
                        "(free ${UpdateLog.formatMegabytes(owner.updatesDir.usableSpace)})",
                )
                scope.send(FailedState(DownloadFailure.NOT_ENOUGH_STORAGE))
                return
            }
        }

        // Offline before connecting counts as a pause, not a failure, so the resume offset
        // survives for the next attempt.
        if (!owner.isNetworkAvailable()) {
            UpdateLog.warn("download: offline, paused at ${UpdateLog.formatMegabytes(resumeFrom)}")
            scope.send(PausedState(resumeFrom, expectedBytes))
            return
        }

        UpdateLog.parseHost(url)
        if (resumeFrom > 0L) {
            UpdateLog.formatMegabytes(resumeFrom)
        }
        scope.send(ProgressState(resumeFrom, expectedBytes, 0L))

        var failure: DownloadFailure? = null
        var pausedBytes: Long? = null

        val request = okhttp3.Request.Builder()
            .url(url)
            .apply { if (resumeFrom > 0L) header("Range", "bytes=$resumeFrom-") }
            .build()
        try {
            val response = owner.client.newCall(request).execute()
            response.use { resp ->
                val body = resp.body
                if (!resp.isSuccessful || body == null) {
                    failure = DownloadFailure.DOWNLOAD_FAILED
                    return@use
                }
                // 206 = accepted the Range; reuse the temp file. Anything else means the server
                // ignored the Range header → start from zero.
                val accepted206 = resp.code == 206 && resumeFrom > 0L
                if (!accepted206 && temp.exists()) temp.delete()
                // A known expectedBytes wins over Content-Length; on a resumed 206 the body length
                // covers only the remainder, so the offset is added back.
                totalBytes = when {
                    totalBytes > 0L -> totalBytes
                    body.contentLength() > 0L -> if (accepted206) resumeFrom + body.contentLength() else body.contentLength()
                    else -> -1L
                }
                val writeStart = if (accepted206) resumeFrom else 0L
                bytesSoFar = writeStart

                var lastEmit = bytesSoFar
                val startWriteMs = System.currentTimeMillis()
                // Append only when resuming; otherwise the stream truncates whatever the .part
                // held.
                java.io.FileOutputStream(temp, /*append=*/ accepted206).use { sink ->
                    body.byteStream().use { src ->
                        val buf = ByteArray(128 * 1024)
                        while (true) {
                            val read = src.read(buf)
                            if (read <= 0) break
                            sink.write(buf, 0, read)
                            bytesSoFar += read
                            // Emit roughly every 1% of the total but at least every 64 KiB, or
                            // every 1,000,000 bytes when the size is unknown.
                            val step = if (totalBytes > 0) (totalBytes / 100).coerceAtLeast(64L * 1024L) else 1_000_000L
                            // The final byte always emits, so the last progress reaches 100% even
                            // if it falls short of a step.
                            if (bytesSoFar - lastEmit >= step || (totalBytes > 0 && bytesSoFar == totalBytes)) {
                                lastEmit = bytesSoFar
                                // Clamped to 1 ms to avoid dividing by zero on a very fast first
                                // chunk.
                                val elapsedMs = (System.currentTimeMillis() - startWriteMs).coerceAtLeast(1L)
                                val rate = ((bytesSoFar - writeStart) * 1000L) / elapsedMs
                                // trySend keeps progress from suspending the copy loop; a dropped
                                // progress update is harmless, unlike the terminal states sent
                                // with send.
                                scope.trySend(ProgressState(bytesSoFar, totalBytes, rate))
                            }
                        }
                        // Ensure the bytes are on disk before the rename below.
                        sink.flush()
                        // The stream is synced as well as flushed so the renamed file cannot come
                        // back truncated after a crash.
                        sink.fd.sync()
                    }
                }
                // Promote .part → final only on a full byte count (or when nothing's known).
                if (totalBytes <= 0L || bytesSoFar >= totalBytes) {
                    if (target.exists()) target.delete()
                    failure = if (temp.renameTo(target)) null else DownloadFailure.DOWNLOAD_FAILED
                } else if (!owner.isNetworkAvailable()) {
                    pausedBytes = bytesSoFar
                    failure = null
                } else {
                    failure = DownloadFailure.DOWNLOAD_FAILED
                }
            }
        } catch (e: Throwable) {
            // Any exception, including I/O errors, is classed by connectivity alone; offline
            // resumes from whatever reached the .part.
            if (owner.isNetworkAvailable()) {
                failure = DownloadFailure.DOWNLOAD_FAILED
            } else {
                pausedBytes = temp.length()
            }
        }

        val paused = pausedBytes
        if (paused != null) {
            UpdateLog.warn(
                "download: connection lost at ${UpdateLog.formatMegabytes(paused)} of " +
                    "${UpdateLog.formatMegabytes(totalBytes)} — will resume",
            )
            scope.send(PausedState(paused, totalBytes))
            return
        }

        val captured = failure
        if (captured != null) {
            UpdateLog.warn(
                "download: FAILED ($captured) at ${UpdateLog.formatMegabytes(bytesSoFar)} of ${UpdateLog.formatMegabytes(totalBytes)}",
            )
            scope.send(FailedState(captured))
            return
        }

        UpdateLog.formatMegabytes(bytesSoFar)
        // Evict stale APKs from previous sessions — any file that isn't the one we just produced
        // (or its `.part` companion).
        runCatching {
            // Only files with the 1clicktv- prefix are removed, and failures here never affect the
            // Done result.
            owner.updatesDir.listFiles()
                ?.filter { it.name.startsWith("1clicktv-") && it.name != "1clicktv-$versionCode.apk" && it.name != "1clicktv-$versionCode.apk.part" }
                ?.forEach { it.delete() }
        }
        scope.send(DoneState(target))
    }
}
