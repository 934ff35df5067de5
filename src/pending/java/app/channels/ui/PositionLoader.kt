/*
 * Loads the item's position through the holder's environment, discarding any exception.
 */
package app.channels.ui

import app.data.model.ChannelRepository

suspend fun PositionLoader(holder: PlaylistResult, item: ChannelRepository) {
    runCatching { holder.environment.loadPosition(item) }
}
