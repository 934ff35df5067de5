/*
 * Forwards a category move or a channel position to the view model's hideRepository, always under
 * its sectionId and the index given at construction.
 */
package app.ui.hide

import com.telvivik.player.data.hide.CategorySummary

internal class HideStateWriter(
    private val viewModel: ChannelHideViewModel,
    private val index: Int
) {
    suspend fun writeCategory(item: CategorySummary) {
        viewModel.hideRepository.moveItem(
            viewModel.sectionId,
            item.kind,
            item.name,
            index
        )
    }

    suspend fun writeLabel(label: String) {
        viewModel.hideRepository.setChannelPosition(
            viewModel.sectionId,
            label,
            index
        )
    }
}
