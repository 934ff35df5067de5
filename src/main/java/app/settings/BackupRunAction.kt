package app.settings

import app.ui.CoroutineFailure
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Writes a backup and reports the outcome; the two checks are exclusive because a Result holds
 * either a value or an exception.
 */
class BackupRunAction(
    private val owner: DashboardViewModel
) {
    suspend fun invoke() {
        // The restore restarts the app's content, which clears this view model's scope: it runs to
        // its end (the settings come back last) whatever happens to the scope.
        val result = withContext(NonCancellable) { owner.backupManager.writeBackup() }
        if (result.isSuccess) {
            owner.messageChannel.emit(owner.context.getString(2131691115))
            // A successful backup also reloads the current playlist.
            owner.refreshCurrentPlaylist()
        }
        if (result.exceptionOrNull() != null) {
            CoroutineFailure.showMessage(owner.context, 2131691141, "getString(...)", owner.messageChannel)
        }
    }
}
