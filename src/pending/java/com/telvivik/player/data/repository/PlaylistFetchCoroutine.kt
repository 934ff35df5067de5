/*
 * Fetches a guide over the repository's HTTP client, parses it, and swaps the stored rows for the
 * storage key. Any failure before storage ends the call with an empty list.
 */
package com.telvivik.player.data.repository

import com.telvivik.player.data.local.dao.ProgramDaoImpl
import com.telvivik.player.data.local.entity.ProgramEntity
import app.data.model.ChannelInfo

// Downloads and parses the guide at [url], then replaces the stored programs for [storageKey].
suspend fun EpgRefreshRepository.fetchPlaylistPrograms(
    url: String,
    storageKey: String,
    playlistId: Long
): List<ChannelInfo> {
    // A thrown error or a non-success status makes the body null, which returns an empty list.
    val body = try {
        val client = okHttpClient
        val request = okhttp3.Request.Builder().url(url).build()
        // use closes the response whether reading succeeds or throws.
        request.let { client.newCall(it) }.execute().use { resp ->
            when {
                resp.isSuccessful -> resp.body?.string()
                else -> null
            }
        }
    } catch (e: Throwable) {
        null
    } ?: return emptyList()

    // A parse failure returns early and leaves the stored rows untouched.
    val programs = try {
        parsePrograms(body, storageKey)
    } catch (e: Throwable) {
        return emptyList()
    }

    // An empty parse also returns before the delete, so existing rows survive.
    if (programs.isEmpty()) return programs

    // Storage failures are ignored; the parsed programs are returned either way.
    try {
        // Deleting before the upsert means the new rows replace the old ones rather than merge
        // with them.
        val dao = epgDao as ProgramDaoImpl
        dao.deleteForChannel(storageKey)
        dao.upsertPrograms(programs.map { p ->
            ProgramEntity(
                playlistId = playlistId,
                channelKey = p.channelId,
                title = p.title,
                start = p.start,
                end = p.end,
                description = p.description,
            )
        })
    } catch (e: Throwable) {
    }

    return programs
}
