/*
 * Maps caseIndex 0 to 28, with every other index treated as the default, onto a DashboardViewModel
 * action. Some actions run directly, some go through runAction, some run in viewModelScope, and
 * some go through runWithMessage with a string resolved first. Several indices repeat the same
 * action: 0/24, 1/25, 3/28, 4/27, 5/10, 7/default, 8/26 and 12/18.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import app.ui.CoroutineFailure
import app.data.model.Playlist
import com.telvivik.player.R
import kotlinx.coroutines.launch

/** Runs the dashboard action selected by [caseIndex] on [owner]. */
class ScreenActionCallback(val owner: DashboardViewModel, val caseIndex: Int) : () -> Any {
    /**
     * Always returns Unit; an index outside 0 to 28 falls to the default branch, which starts the
     * reindex with its message.
     */
    override fun invoke(): Any {
        when (caseIndex) {
            0 -> owner.startSync()
            // The final integer selects the work inside SettingsBoolAction: 14 here and for 25, 13
            // for 11, 7 for 19.
            1 -> owner.runAction(SettingsBoolAction(owner, false, null, 14))
            2 -> {
                // The message is resolved before the runner is built; each runner code goes with
                // one string, so changing either alone pairs the action with the wrong message.
                val msg = owner.context.getString(R.string.action_reindex)
                owner.runWithMessage(SettingsActionRunner(0, owner, null), msg)
            }
            3 -> {
                val msg = owner.context.getString(R.string.message_reset_app)
                owner.runWithMessage(SettingsActionRunner(7, owner, null), msg)
            }
            4 -> owner.runAction(SettingsActionRunner(9, owner, null))
            5 -> owner.reconnect()
            6 -> {
                val msg = owner.context.getString(R.string.action_reset_images)
                owner.runWithMessage(SettingsActionRunner(8, owner, null), msg)
            }
            7 -> {
                val msg = owner.context.getString(R.string.message_reindex_started)
                owner.runWithMessage(SettingsActionRunner(2, owner, null), msg)
            }
            8 -> {
                val msg = owner.context.getString(R.string.message_reset_playlist_order)
                owner.runWithMessage(SettingsActionRunner(4, owner, null), msg)
            }
            9 -> {
                val msg = owner.context.getString(R.string.message_refresh_data)
                owner.runWithMessage(SettingsActionRunner(3, owner, null), msg)
            }
            10 -> owner.reconnect()
            11 -> owner.runAction(SettingsBoolAction(owner, false, null, 13))
            12 -> owner.clearCache()
            // Launched in viewModelScope, so the job is cancelled when the view model is cleared.
            13 -> owner.viewModelScope.launch(block = DashboardStatusJob(owner, null))
            14 -> {
                owner.parentalSettings.reset()
                val channel = owner.messageChannel
                // Reset runs before the message is emitted to the channel, with the resource id
                // and the literal "getString(...)".
                CoroutineFailure.emitString(owner.context, R.string.message_epg_refreshed, "getString(...)", channel)
            }
            15 -> owner.copySupportInfo()
            16 -> owner.refreshErrorLog()
            17 -> owner.viewModelScope.launch(block = DashboardBackupJob(owner, null))
            18 -> owner.clearCache()
            19 -> owner.runAction(SettingsBoolAction(owner, false, null, 7))
            20 -> {
                val msg = owner.context.getString(R.string.message_refresh_started)
                owner.runWithMessage(SettingsActionRunner(5, owner, null), msg)
            }
            21 -> owner.viewModelScope.launch(block = DashboardCleanupJob(owner, null))
            22 -> owner.pendingSort.set(null)
            23 -> {
                // filter builds a separate list of active playlists first, so deleting by id does
                // not iterate over the state being changed; a non-Playlist element throws
                // ClassCastException.
                val selected = (owner.playlistsState.value as Iterable<*>).filter { (it as Playlist).isActive }
                for (playlist in selected) {
                    owner.deleteById((playlist as Playlist).id)
                }
            }
            24 -> owner.startSync()
            25 -> owner.runAction(SettingsBoolAction(owner, false, null, 14))
            26 -> {
                val msg = owner.context.getString(R.string.message_reset_playlist_order)
                owner.runWithMessage(SettingsActionRunner(4, owner, null), msg)
            }
            27 -> owner.runAction(SettingsActionRunner(9, owner, null))
            28 -> {
                val msg = owner.context.getString(R.string.message_reset_app)
                owner.runWithMessage(SettingsActionRunner(7, owner, null), msg)
            }
            else -> {
                // Same runner code and message as case 7.
                val msg = owner.context.getString(R.string.message_reindex_started)
                owner.runWithMessage(SettingsActionRunner(2, owner, null), msg)
            }
        }
        return Unit
    }
}
