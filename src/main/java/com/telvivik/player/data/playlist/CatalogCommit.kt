/*
 * Extension functions that replace a playlist's categories or channels for one kind. Each deletes
 * every row for the playlist and kind, then upserts the new set, passing BATCH as the batch size
 * for channels. Because deletion comes first, rows missing from the new source disappear, while a
 * repeated uid is simply overwritten.
 */
package com.telvivik.player.data.playlist

import app.channels.normalize
import app.data.model.Category
import app.data.model.Channel
import com.telvivik.player.data.local.dao.CategoryDao
import com.telvivik.player.data.local.dao.ChannelDao
import com.telvivik.player.data.local.entity.CategoryEntity
import com.telvivik.player.data.local.entity.ChannelEntity
import kotlinx.serialization.json.Json

// The writes PlaylistImporter runs inside its transaction, on the DAO methods the database has.

private const val BATCH = 1000

/** Replaces the playlist's categories of [kind] with [categories]. */
internal suspend fun CategoryDao.replaceCategories(playlistId: Long, kind: String, categories: List<CategoryEntity>) {
    // Deleting first removes categories absent from the new list. upsertCategories alone would
    // only add or overwrite.
    deleteByPlaylistAndKind(playlistId, kind)
    upsertCategories(categories)
}

/** Replaces the playlist's categories of [kind] with the parsed M3U groups. */
@JvmName("replaceParsedCategories")
internal suspend fun CategoryDao.replaceCategories(playlistId: Long, kind: String, categories: List<Category>) =
    replaceCategories(playlistId, kind, categories.map { CategoryEntity(playlistId, it.id, it.name, it.channelCount, kind = kind) })

/**
 * Replaces the playlist's LIVE channels with the parsed M3U channels; with [manual] arrangement
 * the parser's slots are also kept as the provider order.
 */
internal suspend fun ChannelDao.replaceChannels(playlistId: Long, channels: List<Channel>, manual: Boolean) {
    // The kind is fixed to LIVE here; the playlist's other kinds are untouched.
    deleteByPlaylistAndKind(playlistId, "LIVE")
    // uid joins playlist id and channel id, so playlist 7 and channel 42 give 7:42 and equal ids
    // in different playlists do not collide. searchName normalises originalName, not name.
    // withChannelTimestamp then turns slot 12 into sortIndex 12 with providerSort 12 when manual,
    // or -1 otherwise.
    upsertAll(channels.map { c ->
        ChannelEntity(
            uid = "$playlistId:${c.id}",
            playlistId = playlistId,
            streamId = c.id,
            number = c.number,
            name = c.name,
            logoUrl = c.logoUrl,
            streamUrl = c.streamUrl,
            categoryId = c.categoryId,
            categoryName = c.categoryName,
            epgChannelId = c.epgChannelId,
            searchName = normalize(c.originalName),
            catchupDays = c.catchupDays,
        ).withChannelTimestamp(c.sortIndex, manual)
    }, BATCH)
}

/** Replaces the playlist's channels of [kind] with the staged ones. */
internal suspend fun CatalogReader.commit(channelDao: ChannelDao, playlistId: Long, kind: String) {
    channelDao.deleteByPlaylistAndKind(playlistId, kind)
    // BATCH is passed both as the read chunk size and as the upsert batch size, and each chunk
    // read is upserted inside the lambda.
    readBatches(Json, BATCH) { channelDao.upsertAll(it, BATCH) }
}

/** Sets the channel's sort slot; with [blocks] (arranged by hand) the slot is kept as its provider order too. */
internal fun ChannelEntity.withChannelTimestamp(slot: Long, blocks: Boolean): ChannelEntity =
    copy(sortIndex = slot, providerSort = if (blocks) slot else -1L)

/** Fills the name searches compare against. */
internal fun ChannelEntity.withResolvedName(): ChannelEntity = copy(searchName = normalize(name))
