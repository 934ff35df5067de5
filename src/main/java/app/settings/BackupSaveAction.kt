/*
 * Reads a backup through the host's backup manager. On success it stores the returned info in the
 * host's backup status and then posts a message to the host's message channel; on failure it posts
 * a different message there instead.
 */
package app.settings

import app.ui.CoroutineFailure
import com.telvivik.player.data.backup.BackupInfo

internal class BackupSaveAction(
    private val host: DashboardViewModel,
) {

    suspend fun run() {
        val result = host.backupManager.readBackup()
        if (result.isSuccess) {
            val info = result.getOrNull() as BackupInfo
            host.backupStatus.value = info
            CoroutineFailure.postString(
                host.context,
                2131691113,
                "getString(...)",
                host.messageChannel
            )
        }
        if (result.exceptionOrNull() != null) {
            CoroutineFailure.postString(
                host.context,
                2131691114,
                "getString(...)",
                host.messageChannel
            )
        }
    }
}
