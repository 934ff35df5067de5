package app.ui.hide

/**
 * source is cast per call: writeLabel needs a ChannelListState and writeMove a String. The wrong
 * type throws ClassCastException.
 */
internal class ChannelHideWriter(
    private val viewModel: ScreenViewModel,
    private val source: Any,
    private val index: Int
) {
    suspend fun writeLabel(channelRow: ChannelItemRow) {
        viewModel.hideRepository.insertChannel(
            sectionId = viewModel.sectionId,
            kind = (source as ChannelListState).kind,
            entity = channelRow.entity,
            indexInKind = index
        )
    }

    suspend fun writeMove(label: String) {
        viewModel.hideRepository.moveItem(
            sectionId = viewModel.sectionId,
            kind = source as String,
            name = label,
            index = index
        )
    }
}
