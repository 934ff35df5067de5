/*
 * Saves the given channel under the recall_prev_uid profile key as its playlistId and id joined by
 * a colon; for example, playlist 4 and id 17 are saved as "4:17".
 */
package app.channels2

import app.data.model.Channel as Subtask

private class RecallPrevUid(
    private val settings: ChannelListViewModel,
    private val uid: Subtask,
) {
    suspend operator fun invoke() {
        val target = settings.settings
        val enabled = "${uid.playlistId}:${uid.id}"
        target.saveProfileValue("recall_prev_uid", enabled)
    }
}
