/*
 * Saves an integer setting, chosen by caseIndex, into player settings. Two cases also apply it at
 * once: case 0 passes it to the download manager, and case 2 schedules EPG refresh work with it.
 */
package app.settings

import com.telvivik.player.data.epg.EpgRefreshWorker

class SettingsUpdater(
    private val viewModel: AppViewModel,
    private val id: Int,
    private val caseIndex: Int
) {
    suspend operator fun invoke() {
        val profile = viewModel.playerSettings
        when (caseIndex) {
            0 -> {
                profile.saveDownloadSetting(id)
                viewModel.downloadManager.applyDownloadSetting(id)
            }
            1 -> profile.saveIntX(id)
            2 -> {
                profile.saveEpgRefreshInterval(id)
                EpgRefreshWorker.schedule(viewModel.context, id)
            }
            3 -> profile.saveIntO(id)
            4 -> profile.saveIntP(id)
            5 -> profile.saveIntUpperX(id)
            6 -> profile.saveIntY(id)
            else -> profile.saveIntK0(id)
        }
    }
}
