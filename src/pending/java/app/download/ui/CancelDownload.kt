/*
 * Pauses the item's download by id through the host's manager.
 */
package app.download.ui

import app.data.model.Download

private suspend fun CancelDownload(downloadHost: DismissContinuation, item: Download) {
    downloadHost.manager.pause(item.id)
}
