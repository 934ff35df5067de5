/*
 * Runs one suspending repository call for the view model's section and the given key, chosen by
 * mode: 0 removes, 1 applies channel rules to a one-key list, and any other value reorders.
 */
package app.ui.hide

suspend fun HiddenLoadCoroutine(
    mode: Int,
    state: ChannelHideViewModel,
    key: String
) {
    val hideRepository = state.hideRepository
    when (mode) {
        0 -> hideRepository.removePlaylist(state.sectionId, key)
        1 -> {
            hideRepository.applyChannelRules(state.sectionId, listOf(key), false)
        }

        else -> {
            hideRepository.reorderPlaylist(state.sectionId, key)
        }
    }
}
