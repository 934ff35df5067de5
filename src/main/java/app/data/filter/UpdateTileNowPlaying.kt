/*
 * Fetches the current program title for one slot's channel and stores it on that slot's tile.
 */
package app.data.filter

import kotlinx.coroutines.CoroutineScope

class UpdateTileNowPlaying(private val viewModel: PlayerViewModel, private val index: Int) {
    suspend operator fun CoroutineScope.invoke() {
        // An out-of-range index or an empty slot returns without change.
        val t = viewModel.playerSlots.value.getOrNull(index) ?: return
        // A blank or missing EPG id falls back to the channel id.
        val epgId = t.channel.epgChannelId?.takeIf { it.isNotBlank() } ?: t.channel.id
        val now = System.currentTimeMillis() / 1000
        // Lookup failures yield a null title.
        val title = runCatching {
            (viewModel).preferences.getCurrentProgram(t.channel.playlistId, now, epgId)?.title
        }.getOrNull()
        // replace the tile only if the slot still holds the same uid
        val arr = viewModel.playerSlots.value.toMutableList()
        val i2 = index
        val current = arr.getOrNull(i2)
        if (current != null && t.uid == current.uid) {
            arr[i2] = current.copy(nowPlaying = title)
            viewModel.playerSlots.value = arr
        } else viewModel.playerSlots.value = arr
    }
}
