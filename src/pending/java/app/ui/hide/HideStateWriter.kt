package app.ui.hide

import com.telvivik.player.data.hide.CategorySummary

/**
 * index is fixed per writer, so every write through one instance targets the same position.
 */
internal class HideStateWriter(
    private val viewModel: ScreenViewModel,
    private val index: Int
) {
    suspend fun writeCategory(item: CategorySummary) {
        viewModel.hideRepository.moveItem(
            sectionId = viewModel.sectionId,
            kind = item.getKind(),
            name = item.getName(),
            index = index
        )
    }

    suspend fun writeLabel(label: String) {
        viewModel.hideRepository.setChannelPosition(
            sectionId = viewModel.sectionId,
            name = label,
            index = index
        )
    }
}
