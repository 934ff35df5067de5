/*
 * Asks the repository to retry the target download by its id.
 */
package app.download.ui

import app.data.model.Download

private suspend fun PlayerViewModel.seekToSavedPositionCoroutine(
    target: Download,
) {
    repository.retry(target.id)
}
