/*
 * Applies one hide-rule change through the view model's repository for its section, with kind
 * choosing both the call and the type subject must have: 0 a list of channel names, 1 a
 * TagSummary, anything else a CategorySummary.
 */
package app.ui.hide

import app.channels.wrapInList
import com.telvivik.player.data.hide.CategorySummary
import com.telvivik.player.data.hide.TagSummary

private class HiddenItemsUpdate(
    private val kind: Int,
    private val context: ChannelHideViewModel,
    private val subject: Any?,
    private val force: Boolean,
) {
    suspend fun run() {
        val hideRepository = context.hideRepository
        when (kind) {
            0 -> {
                subject as ArrayList<String>
                hideRepository.applyChannelRules(context.sectionId, subject, force)
            }
            1 -> {
                val key = subject as TagSummary
                hideRepository.rearrangePlaylist(context.sectionId, key.code, force)
            }
            else -> {
                val item = subject as CategorySummary
                // The single category name is wrapped into a one-element list before the rules are
                // applied.
                hideRepository.applyPlaylistRules(context.sectionId, item.kind, item.name.wrapInList(), force)
            }
        }
    }
}
