package app.ui.hide

/**
 * Loads the name for the current section into [ChannelHideViewModel.loadInput],
 * or an empty string when there is none.
 */
suspend fun loadAndApplyTitle(viewModel: ChannelHideViewModel) {
    val target = viewModel.loadInput
    val currentName = viewModel.hideRepository.getPlaylistName(viewModel.sectionId)
    // A missing name clears the input instead of keeping the previous value.
    target.value = currentName ?: ""
}
