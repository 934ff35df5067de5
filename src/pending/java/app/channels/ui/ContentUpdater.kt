/*
 * Updates the stored URL for the item's id, discarding any repository exception.
 */
package app.channels.ui

import app.data.model.ChannelRepository

suspend fun ContentUpdater(holder: PlaylistResult, item: ChannelRepository, contentUrl: String) {
    runCatching { holder.repository.updateUrl(item.id, contentUrl) }
}
