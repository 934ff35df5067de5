/*
 * Cancels the download held in the session's vodInfo, if any, by passing its id to the repository.
 */
package app.player.ui3

import app.data.model.Download

class ValueForwardJob(private val session: VodDetailViewModel) {
    suspend fun run() {
        val value = session.vodInfo.value as Download?
        if (value != null) {
            val id = value.id
            session.downloadRepository.cancel(id)
        }
    }
}
