/*
 * Refreshes the section's playlist while the loading flag is raised. It then stores Initializer on
 * success or Destroy on failure in the count input.
 */
package app.ui.hide

import java.util.concurrent.CancellationException

suspend fun HiddenRefreshCoroutine(state: ChannelHideViewModel) {
    state.loadingInput.value = true
    val hasFailed: Boolean =
        try {
            state.hideRepository.refreshPlaylist(state.sectionId)
            false
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            true
        }
    // Cleared after either outcome, but not reached when cancellation is rethrown.
    state.loadingInput.value = false
    state.countInput.value =
        if (!hasFailed) {
            Initializer
        } else {
            Destroy
        }
}
