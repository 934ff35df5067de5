/*
 * Runs a playlist-lock update for one channel and category, with the type "LIVE", on the IO
 * dispatcher. Any failure is reported as a message instead of being rethrown.
 */
package app.settings

import app.data.model.Category
import com.telvivik.player.data.settings.UpdatePlaylistLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LiveSettingsLoader(
    private val viewModel: DashboardViewModel,
    private val channelId: Long,
    private val channel: Category,
    private val refresh: Boolean
) {
    suspend operator fun invoke() {
        val viewModel = viewModel
        val channelId = channelId
        val channel = channel
        val refresh = refresh
        try {
            withContext(
                Dispatchers.IO) {
                UpdatePlaylistLock(viewModel.parentalSettings, channelId, channel.id, "LIVE", refresh)()
            }
        } catch (e: Throwable) {
            // Failures become a resource-string message, so exceptions from the update do not
            // reach the caller.
            viewModel.messageChannel.tryEmit(viewModel.context.getString(2131691121))
        }
    }
}
