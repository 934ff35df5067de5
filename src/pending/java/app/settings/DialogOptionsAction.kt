/*
 * Builds a dialog description and hands it to the callback; nothing changes until the user acts on
 * that dialog. The mode decides what the shared state must hold: AppSettings for the download
 * pickers, BackupFile or BackupInfo for the backup confirmations, and List<Playlist> for the
 * playlist pickers. A state holding another type fails with a ClassCastException. Each dialog
 * carries its own follow-up callback, built from the view model.
 */
package app.settings

import android.content.Context
import android.text.format.Formatter
import androidx.compose.runtime.MutableState
import app.data.model.AppSettings
import app.data.model.BackupFile
import app.data.model.Playlist
import app.hide.ui.HideActionCallback
import app.hide.ui.formatBackupDate
import com.telvivik.player.data.backup.BackupInfo
import com.telvivik.player.data.download.DownloadSettings

/** Opens the settings pickers and confirmation dialogs, chosen by [mode]. */
class DialogOptionsAction(
    val callback: (Any) -> Unit,
    val context: Context,
    val state: MutableState<*>,
    val viewModel: AppViewModel,
    val mode: Int,
) : Function0<Unit> {
    /**
     * Several modes build the same dialog and differ mainly in the follow-up callback or its
     * number. Modes 9 and 10 mirror 0 and 1, 7 mirrors 4, 6 mirrors 5, and the else branch mirrors
     * 2. Mode 8 mirrors 3 apart from the date formatter.
     */
    override fun invoke() {
        when (mode) {
            0 -> {
                val options = DownloadSettings.getKeepDaysOptions()
                val labels = options.map { context.getString(R.string.settings_download_keepdays_value, it) }
                // indexOf returns -1 when the saved day count isn't among the options, and
                // coerceAtLeast turns that into 0. For example, with options [7, 14, 30] and a
                // stored 10, index 0 is preselected.
                val cur = options.indexOf((state.value as AppSettings).downloadKeepDays).coerceAtLeast(0)
                // The labels were mapped from options in the same order, so a position in one list
                // matches the same position in the other.
                callback(PickerDialogState(context.getString(R.string.settings_download_keepdays_title), labels, cur, null, ListItemCallback(viewModel, options, 2)))
            }
            1 -> {
                val options = DownloadSettings.getMinFreeGbOptions()
                val labels = options.map { context.getString(R.string.settings_download_minfree_value, it) }
                val cur = options.indexOf((state.value as AppSettings).downloadMinFreeGb).coerceAtLeast(0)
                callback(PickerDialogState(context.getString(R.string.settings_download_minfree_title), labels, cur, null, ListItemCallback(viewModel, options, 0)))
            }
            2 -> {
                // A null backup file counts as zero bytes, so the subtitle still shows a formatted
                // size.
                val labels = Formatter.formatShortFileSize(context, (state.value as BackupFile?)?.sizeBytes ?: 0L).let { s -> context.getString(R.string.settings_backup_subtitle_existing, s) }
                callback(ConfirmDialogState(context.getString(R.string.settings_backup_create), labels, context.getString(R.string.settings_backup_create_action), ScreenActionCallback(viewModel, 4)))
            }
            3 -> {
                val b = state.value as BackupInfo
                // When no backup exists, a fixed placeholder takes the place of the creation time.
                val text = "Your current settings, favorites and watch history will be replaced with the backup from ${if (b.exists) formatTimestamp(b.createdAtSec) else "\u2014"}."
                callback(ConfirmDialogState(context.getString(R.string.settings_backup_restore), text, context.getString(R.string.settings_backup_restore_action), ScreenActionCallback(viewModel, 21)))
            }
            4 -> {
                // The cast is unchecked, so a wrong element type fails only when the loop reads
                // each element as a Playlist.
                val r = state.value as List<Playlist>
                val items = ArrayList<String>(r.size)
                for (p in r) items.add(p.name)
                // The picker gets -1 in place of a current index. Its handler is built from this
                // action's own callback, context, state and view model.
                callback(PickerDialogState(context.getString(R.string.settings_playlists_reorder), items, -1, null, DeleteConfirmHandler(callback, context, state, viewModel, 0)))
            }
            5 -> {
                val items = context.getString(R.string.settings_moveall_warning)
                val b = state.value as List<Playlist>
                val names = ArrayList<String>(b.size)
                for (p in b) names.add(p.name)
                // Modes 5 and 6 use the warning text as the picker title and differ only in the
                // PageSelector mode.
                callback(PickerDialogState(items, names, -1, null, PageSelector(viewModel, state, 0)))
            }
            6 -> {
                val items = context.getString(R.string.settings_moveall_warning)
                val b = state.value as List<Playlist>
                val names = ArrayList<String>(b.size)
                for (p in b) names.add(p.name)
                callback(PickerDialogState(items, names, -1, null, PageSelector(viewModel, state, 2)))
            }
            7 -> {
                val r = state.value as List<Playlist>
                val items = ArrayList<String>(r.size)
                for (p in r) items.add(p.name)
                callback(PickerDialogState(context.getString(R.string.settings_playlists_reorder), items, -1, null, DeleteConfirmHandler(callback, context, state, viewModel, 1)))
            }
            8 -> {
                val b = state.value as BackupInfo
                val text = "Your current settings, favorites and watch history will be replaced with the backup from ${if (b.exists) formatBackupDate(b.createdAtSec) else "\u2014"}."
                callback(ConfirmDialogState(context.getString(R.string.settings_backup_restore), text, context.getString(R.string.settings_backup_restore_action), HideActionCallback(viewModel, 5)))
            }
            9 -> {
                val options = DownloadSettings.getKeepDaysOptions()
                val labels = options.map { context.getString(R.string.settings_download_keepdays_value, it) }
                val cur = options.indexOf((state.value as AppSettings).downloadKeepDays).coerceAtLeast(0)
                callback(PickerDialogState(context.getString(R.string.settings_download_keepdays_title), labels, cur, null, ListItemCallback(viewModel, options, 5)))
            }
            10 -> {
                val options = DownloadSettings.getMinFreeGbOptions()
                val labels = options.map { context.getString(R.string.settings_download_minfree_value, it) }
                val cur = options.indexOf((state.value as AppSettings).downloadMinFreeGb).coerceAtLeast(0)
                callback(PickerDialogState(context.getString(R.string.settings_download_minfree_title), labels, cur, null, ListItemCallback(viewModel, options, 8)))
            }
            else -> {
                // Reached for mode 11 and any other value not matched above, including negatives.
                val b = Formatter.formatShortFileSize(context, (state.value as BackupFile?)?.sizeBytes ?: 0L)
                val msg = context.getString(R.string.settings_backup_subtitle_existing, b)
                callback(ConfirmDialogState(
                    title = context.getString(R.string.settings_backup_create),
                    message = msg,
                    confirm = context.getString(R.string.settings_backup_create_action),
                    onConfirm = ScreenActionCallback(viewModel, 27),
                ))
            }
        }
    }
}
