/*
 * Suspend function object that forwards every list from the DAO's observeCategoryRenames flow for
 * a playlist to the given collector, suspending until that flow ends.
 */
package com.telvivik.player.data.arrange

import com.telvivik.player.data.local.dao.ContentEditDao
import com.telvivik.player.data.local.entity.ContentEditEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class EditByPlaylistFlow(private val editDao: ContentEditDao) : suspend (FlowCollector<List<ContentEditEntity>>, Long) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<ContentEditEntity>>, playlistId: Long) {
        collector.emitAll((editDao as ContentEditDao).observeCategoryRenames(playlistId))
    }
}
