/*
 * Downloads one stream into a local file, encrypting each chunk with an AES-CTR cipher before
 * writing it, and resumes from the existing file length through an HTTP Range request. Every exit
 * writes a status to the row through dao: FAILED for key, space or server errors, PAUSED on a
 * pause request or an I/O error, and a finished row goes to scheduleRetry before DONE is returned.
 * Other code requests a pause or cancel by adding the row id to pauseRequested or cancelRequested,
 * and this loop checks both before each read.
 */
package com.telvivik.player.data.download

import android.util.Base64
import android.util.Log
import com.telvivik.player.data.local.entity.DownloadEntity
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** Runs a single streaming-download to completion or interruption. */
internal suspend fun DownloadManager.runDownload(
    row: DownloadEntity,
    minFree: Long,
    keepDays: Int,
    onProgress: suspend (DownloadEntity, Long, Long) -> Unit,
): DownloadState {
    // Flags left over from an earlier run are cleared so they cannot stop this run at once.
    pauseRequested.remove(row.id)
    cancelRequested.remove(row.id)

    val key = try {
        keys.unwrap(row.wrappedKey)
    } catch (_: Throwable) {
        // If the key cannot be unwrapped, the row fails with reason KEYSTORE before any network
        // request is made.
        dao.setStatus(row.id, "FAILED", "KEYSTORE")
        return DownloadState.FAILED
    }
    val iv = Base64.decode(row.iv, Base64.NO_WRAP)
    val file = File(store.downloadsDirectory, row.fileName)
    // The file holds ciphertext already written, so its length is the resume offset.
    var downloaded = if (file.exists()) file.length() else 0L

    if (!DownloadSettings.hasEnoughFreeSpace(
            store.availableSpace(), row.sizeBytes, downloaded, minFree
        )
    ) {
        dao.setStatusAndProgress(row.id, "FAILED", downloaded, "SPACE")
        return DownloadState.FAILED
    }

    dao.setStatusAndProgress(row.id, "DOWNLOADING", downloaded, null)
    val request = Request.Builder().url(row.streamUrl).apply {
        header("User-Agent", "1ClickTV")
        // With 5000000 bytes on disk, this asks for "bytes=5000000-", which is only the missing
        // tail.
        if (downloaded > 0) header("Range", "bytes=$downloaded-")
    }.build()

    var total = row.sizeBytes
    try {
        client.newCall(request).execute().use { resp ->
            if (resp.code == 416 && total > 0 && downloaded >= total) {
                scheduleRetry(row, downloaded, keepDays)
                return DownloadState.DONE
            }
            if (!resp.isSuccessful) {
                dao.setStatusAndProgress(row.id, "FAILED", downloaded, "SERVER:${resp.code}")
                return DownloadState.FAILED
            }
            val body = resp.body ?: throw IOException("empty body")
            if (downloaded > 0 && resp.code == 200) { // server ignored Range — start over
                FileOutputStream(file, false).close()
                // Resetting the offset also makes the cipher below start its counter at zero.
                downloaded = 0
            }
            val headerTotal = if (resp.code == 206)
                // Content-Range "bytes 100-999/1000" yields 1000.
                resp.header("Content-Range")?.substringAfterLast('/')?.trim()?.toLongOrNull()
            else null
            val bodyLen = body.contentLength()
            // With a 206 reply, no header total, 100 bytes on disk and a 900-byte body, total
            // becomes 1000; a 200 reply uses the body length, and otherwise the row's size is
            // kept.
            total = when {
                headerTotal != null -> headerTotal
                resp.code == 206 -> if (bodyLen > 0) downloaded + bodyLen else total
                bodyLen > 0 -> bodyLen
                else -> total
            }
            // Space is checked again because the server's size may differ from the stored size.
            if (total > 0 && !DownloadSettings.hasEnoughFreeSpace(
                    store.availableSpace(), total, downloaded, minFree
                )
            ) {
                dao.setStatusAndProgress(row.id, "FAILED", downloaded, "SPACE")
                return DownloadState.FAILED
            }
            dao.updateProgress(row.id, downloaded, total)

            // The counter starts at the byte offset so appended ciphertext continues the same
            // keystream.
            val cipher = AesCtrCipher.createCtrCipher(key, iv, downloaded)
            FileOutputStream(file, true).use { out ->
                val buf = ByteArray(64 * 1024)
                var lastTick = System.currentTimeMillis()
                var window = downloaded
                var windowStart = lastTick
                var speed = 0L
                body.source().inputStream().use { input ->
                    while (true) {
                        if (cancelRequested.remove(row.id)) return DownloadState.CANCELLED
                        if (pauseRequested.remove(row.id)) {
                            out.flush()
                            dao.setStatusAndProgress(row.id, "PAUSED", downloaded, null)
                            liveState.value = null
                            return DownloadState.PAUSED
                        }
                        val n = input.read(buf)
                        if (n < 0) break
                        out.write(cipher.update(buf, 0, n))
                        downloaded += n

                        val now = System.currentTimeMillis()
                        if (now - windowStart >= 2_000) {
                            // 4000000 bytes over 2000 ms gives 2000 bytes per ms, so speed is
                            // 2000000 bytes per second.
                            speed = (downloaded - window) * 1000 / (now - windowStart)
                            window = downloaded
                            windowStart = now
                        }
                        if (now - lastTick >= 1_000) {
                            lastTick = now
                            // The ETA is remaining bytes divided by speed, in seconds, and stays
                            // null until the speed and total are known.
                            val eta = if (speed > 0 && total > 0) (total - downloaded) / speed else null
                            liveState.value = DownloadProgress(row.id, downloaded, total, speed, eta)
                            dao.updateProgress(row.id, downloaded, total)
                            // runCatching swallows any error from the callback so the download
                            // continues.
                            runCatching { onProgress(row, downloaded, total) }
                        }
                    }
                }
            }
        }
    } catch (e: IOException) {
        Log.w("Downloads", "download interrupted: ${e.message}")
        // The partial file is kept, so a later run resumes from this offset.
        dao.setStatusAndProgress(row.id, "PAUSED", downloaded, "NETWORK")
        liveState.value = null
        return DownloadState.NETWORK
    }

    if (total > 0 && downloaded < total) { // stream ended early — treat as interrupted
        dao.setStatusAndProgress(row.id, "PAUSED", downloaded, "NETWORK")
        liveState.value = null
        return DownloadState.NETWORK
    }
    // A total of 0 means the size is unknown, so the end of the stream counts as complete.
    scheduleRetry(row, downloaded, keepDays)
    return DownloadState.DONE
}
