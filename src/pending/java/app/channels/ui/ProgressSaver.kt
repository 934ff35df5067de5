/*
 * Saves the item's progress through the holder's environment, discarding any exception.
 */
package app.channels.ui

import app.data.model.ChannelRepository

suspend fun ProgressSaver(holder: PlaylistResult, item: ChannelRepository) {
    runCatching { holder.environment.saveProgress(item) }
}
