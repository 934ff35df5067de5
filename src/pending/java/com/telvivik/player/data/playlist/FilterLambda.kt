/*
 * Checks that the playlist still exists, clears its stored categories and resets its channel
 * sorting, then writes the parsed channels and categories, all tagged with the type LIVE. It ends
 * by syncing hidden catalogs and finalizing the import. The existence check must come first, and
 * the clearing steps must run before any writes, so that no stale or orphaned rows are left
 * behind.
 */
package com.telvivik.player.data.playlist

import com.telvivik.player.data.hide.HideCatalog
import com.telvivik.player.data.local.entity.CategoryEntity
import com.telvivik.player.data.local.entity.ChannelEntity
import app.data.model.Playlist
import app.channels.UiUtils

/** Replaces the stored live channels and categories of [playlist] with [parsed]. */
internal suspend fun importCatalogs(importer: PlaylistImporter, playlist: Playlist, parsed: ParsedPlaylist, blocks: Boolean) {
    // Stop when the playlist no longer exists, so no rows are written for it.
    checkNotNull(importer.playlistDao.getById(playlist.id)) { "Playlist was deleted" }

    importer.channelDao.resetPlaylistSorting(playlist.id)
    // Categories are deleted rather than upserted over, so a category missing from [parsed] does
    // not survive the import.
    importer.categoryDao.deleteByPlaylist(playlist.id)

    // Channels are written in batches of 1000.
    for (chunk in parsed.channels.chunked(1000)) {
        // Each row key joins the playlist id and the channel id. For example, playlist 7 with
        // channel "abc" gives "7:abc", so the same channel id in another playlist gets its own
        // row.
        importer.channelDao.upsertChannels(chunk.map { channel ->
            // The original name is only kept when it differs from the display name.
            val originalName = if (channel.originalName != channel.name) channel.originalName else null
            UiUtils.withChannelTimestamp(
                ChannelEntity(
                    "${playlist.id}:${channel.id}",
                    playlist.id,
                    channel.id,
                    channel.number,
                    channel.name,
                    channel.streamUrl,
                    channel.logoUrl,
                    channel.groupTitle,
                    channel.categoryId,
                    channel.epgId,
                    channel.isAdult,
                    channel.hasArchive,
                    channel.sortIndex,
                    "LIVE",
                    UiUtils.chooseChannelSearchName(channel.name, originalName),
                    originalName,
                    archiveDays = channel.archiveDays
                ),
                channel.sortIndex,
                isPremium = blocks
            )
        })
    }

    importer.categoryDao.upsertCategories(parsed.categories.map { category ->
        CategoryEntity(
            playlistId = playlist.id,
            id = category.id,
            name = category.name,
            channelCount = category.channelCount,
            isLocked = category.isLocked,
            type = "LIVE"
        )
    })

    // Runs only after the channel and category rows are written, so the sync sees the new catalog.
    importer.profileRepository.syncHiddenCatalogs(playlist.id, HideCatalog.getKinds())

    // Called last, once all rows and hidden catalogs are in place.
    importer.finalizeImport(playlist.id)
}
