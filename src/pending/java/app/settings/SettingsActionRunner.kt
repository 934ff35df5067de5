/*
 * Dispatches on mode to a single maintenance call. Modes 0–3 and 6–8 each call one
 * parentalSettings method on Dispatchers.IO. Mode 4 calls checkHardwareCapability on the caller's
 * context. Mode 5 clears the live category id in appSettings. Every other value cancels all
 * downloads. Errors are not caught here, so they reach the caller.
 */
package app.settings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs one of the settings maintenance actions selected by [mode].
internal class SettingsActionRunner(
    private val mode: Int,
    private val host: DashboardViewModel,
) {

    suspend fun run() {
        when (mode) {
            0 -> {
                val repository = host.parentalSettings
                withContext(Dispatchers.IO) { repository.clearCategoryOverrides() }
            }
            1 -> {
                val repository = host.parentalSettings
                withContext(Dispatchers.IO) { repository.snapshotResumeSettings() }
            }
            2 -> {
                val repository = host.parentalSettings
                withContext(Dispatchers.IO) { repository.snapshotWatchHistorySettings() }
            }
            3 -> {
                val repository = host.parentalSettings
                withContext(Dispatchers.IO) { repository.resumeProfileSettings() }
            }
            4 -> {
                // Unlike the repository modes, this call does not switch to Dispatchers.IO, so it
                // runs on whatever dispatcher called run.
                host.parentalSettings.checkHardwareCapability()
            }
            5 -> {
                host.appSettings.setLiveCategoryId(null)
            }
            6 -> {
                val repository = host.parentalSettings
                withContext(Dispatchers.IO) { repository.clearSettingsDatabase() }
            }
            7 -> {
                val repository = host.parentalSettings
                withContext(Dispatchers.IO) { repository.applyResumeSettingsForProfile() }
            }
            8 -> {
                val repository = host.parentalSettings
                withContext(Dispatchers.IO) { repository.resetResumeSettingsForProfile() }
            }
            else -> {
                // Reached by every unlisted mode, including negatives, so a mode of 9 or -1
                // cancels all downloads.
                host.downloadManager.cancelAll()
            }
        }
    }
}
