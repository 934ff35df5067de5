/*
 * Declares what the count update needs: a state flow to publish ContentCounts into, a source that
 * counts and observes a playlist's items, and a callback after an update.
 */
package app.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The owner of the content counts (app.flow.SuspendAdapter kind 1), written from that caller: only the
 * members it reads. No class of the project implements it yet.
 */
interface AppViewModel {
    val contentCounts: MutableStateFlow<ContentCounts?>
    val repository: ContentSource

    fun onContentCountsUpdated()

    /** The counts' source, as kind 1 calls it. */
    interface ContentSource {
        suspend fun countByType(playlistId: Long, kind: String): Int

        fun observeItems(playlistId: Long): Flow<List<*>>
    }
}
