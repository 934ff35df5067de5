/*
 * Applies a hide-rule change for the view model's section: kind 0 applies tag rules under a
 * CategoriesUi's kind, and any other kind applies category rules to one row's channel under a
 * name.
 */
package app.ui.hide

import app.channels.wrapInList

private class HiddenSectionUpdate(
    private val kind: Int,
    private val context: ChannelHideViewModel,
    private val first: Any?,
    private val second: Any?,
    private val flag: Boolean,
) {
    suspend fun run() {
        val hideRepository = context.hideRepository
        when (kind) {
            0 -> {
                // Both arguments are cast without checks, so a wrong type throws
                // ClassCastException here.
                val category = first as CategoriesUi
                val tags = second as ArrayList<String>
                hideRepository.applyPlaylistRules(context.sectionId, category.kind, tags, flag)
            }
            else -> {
                val name = first as String
                val item = second as ChannelItemRow
                hideRepository.applyCategoryRules(context.sectionId, name, item.channel.wrapInList(), flag)
            }
        }
    }
}
