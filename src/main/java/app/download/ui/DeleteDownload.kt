/*
 * Cancels the item's download, by id, through the host's repository.
 */
package app.download.ui

import app.data.model.Download

internal suspend fun DeleteDownload(downloadHost: DownloadPlayerViewModel, item: Download) {
    downloadHost.repository.cancel(item.id)
}
