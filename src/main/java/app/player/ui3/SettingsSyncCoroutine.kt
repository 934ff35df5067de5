/*
 * Toggles the favorite flag for the owner's content id to the opposite of the item's current flag,
 * then reloads that channel from prefs and publishes it into playRequest.
 */
package app.player.ui3

import app.data.model.Channel
import app.player.ui3.VodDetailViewModel

class SettingsSyncCoroutine(
    private val owner: VodDetailViewModel,
    private val item: Channel
) {
    suspend fun invokeSuspend() {
        val prefs = owner.prefs
        val becomeFavorite = !item.isFavorite
        prefs.setFavorite(owner.contentId, becomeFavorite)
        val state = owner.playRequest
        state.value = owner.prefs.findChannel(owner.contentId)
    }
}
