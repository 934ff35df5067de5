package app.download.ui

import app.data.model.Download

/**
 * Cancels the item by id through the manager, and exceptions propagate to the caller.
 */
private suspend fun DeleteDownload(downloadHost: DismissContinuation, item: Download) {
    downloadHost.manager.cancel(item.id)
}
