/*
 * Turns one channel row or one label into a single hideRepository write, always under the view
 * model's sectionId and the index fixed at construction.
 */
package app.ui.hide

internal class ChannelHideWriter(
    private val viewModel: ChannelHideViewModel,
    private val source: Any,
    private val index: Int
) {
    /**
     * Requires source to be a CategoryDetailUi, or the cast throws.
     */
    suspend fun writeLabel(channelRow: ChannelItemRow) {
        viewModel.hideRepository.insertChannel(
            viewModel.sectionId,
            (source as CategoryDetailUi).kind,
            channelRow.entity,
            index
        )
    }

    /**
     * Requires source to be a String, or the cast throws.
     */
    suspend fun writeMove(label: String) {
        viewModel.hideRepository.moveItem(
            viewModel.sectionId,
            source as String,
            label,
            index
        )
    }
}
