/*
 * Saves one content edit by passing the entity to the owner's repository, together with the
 * owner's section id.
 */
package app.ui.hide

import com.telvivik.player.data.local.entity.ContentEditEntity

class SaveEditCoroutine(private val mode: Int, private val owner: ChannelHideViewModel, private val entity: ContentEditEntity) {
    suspend fun run() {
                    owner.hideRepository.saveEdit(owner.sectionId, entity)
    }
}
