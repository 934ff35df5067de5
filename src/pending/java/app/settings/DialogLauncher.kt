/*
 * Builds a confirmation dialog for a settings data action and hands it to onAction. The kind fixed
 * at construction selects the title and body string resources, plus a confirm callback built from
 * viewModel and a numeric code. Strings are read from context on every invoke, so one launcher can
 * be invoked repeatedly and each call produces a fresh DialogContent. The launcher never runs the
 * confirm callback itself; whoever receives the DialogContent decides when onConfirm fires. Many
 * kinds come in pairs that share the same title and text and differ only in callback class and
 * code.
 */
package app.settings

import android.content.Context
import app.hide.ui.HideActionCallback

/**
 * The kind picks the branch, and onAction is the only output, since invoke returns Unit; viewModel
 * is passed into every confirm callback it builds.
 */
class DialogLauncher(
    private val kind: Int,
    private val viewModel: AppViewModel,
    private val context: Context,
    private val onAction: (DialogContent) -> Unit
) : () -> Unit {

    /**
     * Each call runs exactly one branch, which builds a single DialogContent and passes it to
     * onAction once; every branch, else included, uses action_create_backup as the confirm label.
     */
    override fun invoke() {
        // Kinds 0 through 20 each have their own branch; any other value, including negatives,
        // falls to else, which shows the kind 0 strings but confirms through HideActionCallback
        // code 6.
        when (kind) {
            // Kind 0 shows dialog_manual_backup with txtManualBackupInfo and confirms through
            // ScreenActionCallback code 12; the else branch reuses these strings with a different
            // callback.
            0 ->
                onAction(
                    DialogContent(
                        title = context.getString(R.string.dialog_manual_backup),
                        text = context.getString(
                            R.string.txtManualBackupInfo
                        ),
                        confirmText = context.getString(R.string.action_create_backup),
                        onConfirm = ScreenActionCallback(
                            viewModel,
                            12
                        )
                    )
                )

            // Kind 1 shares action_backup and txtExportDatabase with kind 19; the two differ only
            // in ScreenActionCallback code, 7 here and 29 there.
            1 ->
                onAction(
                    DialogContent(
                        title = context.getString(R.string.action_backup),
                        text = context.getString(
                            R.string.txtExportDatabase
                        ),
                        confirmText = context.getString(R.string.action_create_backup),
                        onConfirm = ScreenActionCallback(
                            viewModel,
                            7
                        )
                    )
                )

            // Kind 2 shows the import strings also used by kind 14, with ScreenActionCallback code
            // 8 here and 26 there.
            2 ->
                onAction(
                    DialogContent(
                        title = context.getString(R.string.db_import_title),
                        text = context.getString(
                            R.string.txtImportDatabase
                        ),
                        confirmText = context.getString(R.string.action_create_backup),
                        onConfirm = ScreenActionCallback(
                            viewModel,
                            8
                        )
                    )
                )

            // Kind 3 is the first of four kinds (3, 10, 12, 15) showing dialog_backup_database
            // with txtBackupDatabase; here ScreenActionCallback code 5 handles the confirmation.
            3 ->
                onAction(
                    DialogContent(
                        title = context.getString(R.string.dialog_backup_database),
                        text = context.getString(
                            R.string.txtBackupDatabase
                        ),
                        confirmText = context.getString(R.string.action_create_backup),
                        onConfirm = ScreenActionCallback(
                            viewModel,
                            5
                        )
                    )
                )

            // Kind 4 pairs txtManualDriveBackupInfo with ScreenActionCallback code 18; kind 16
            // shows the same strings with HideActionCallback code 4.
            4 ->
                onAction(
                    DialogContent(
                        title = context.getString(R.string.dialog_manual_backup),
                        text = context.getString(
                            R.string.txtManualDriveBackupInfo
                        ),
                        confirmText = context.getString(R.string.action_create_backup),
                        onConfirm = ScreenActionCallback(
                            viewModel,
                            18
                        )
                    )
                )

            // Kind 5 shows the restore strings it shares with kind 13, with ScreenActionCallback
            // code 3 here and code 28 there.
            5 ->
                onAction(
                    DialogContent(
                        title = context.getString(R.string.dialog_restore_backup),
                        text = context.getString(
                            R.string.txtrestoreDatabase
                        ),
                        confirmText = context.getString(R.string.action_create_backup),
                        onConfirm = ScreenActionCallback(
                            viewModel,
                            3
                        )
                    )
                )

            // Kind 6 shows dialog_devices_title with txtQuesMaxDevices through
            // ScreenActionCallback code 6; kind 11 shows the same text through HideActionCallback
            // code 15.
            6 ->
                onAction(
                    DialogContent(
                        title = context.getString(R.string.dialog_devices_title),
                        text = context.getString(
                            R.string.txtQuesMaxDevices
                        ),
                        confirmText = context.getString(R.string.action_create_backup),
                        onConfirm = ScreenActionCallback(
                            viewModel,
                            6
                        )
                    )
                )

            // Kind 7 shows the optimize_library strings with ScreenActionCallback code 9; kind 17
            // repeats them with HideActionCallback code 0.
            7 ->
                onAction(
                    DialogContent(
                        title = context.getString(R.string.optimize_library_title),
                        text = context.getString(
                            R.string.optimize_library_message
                        ),
                        confirmText = context.getString(R.string.action_create_backup),
                        onConfirm = ScreenActionCallback(
                            viewModel,
                            9
                        )
                    )
                )

            // Kind 8 shows restore_popup_header with restore_pop_tracker and ScreenActionCallback
            // code 2; kind 18 pairs the same text with HideActionCallback code 1.
            8 ->
                onAction(
                    DialogContent(
                        title = context.getString(R.string.restore_popup_header),
                        text = context.getString(
                            R.string.restore_pop_tracker
                        ),
                        confirmText = context.getString(R.string.action_create_backup),
                        onConfirm = ScreenActionCallback(
                            viewModel,
                            2
                        )
                    )
                )

            // Kind 9 shows set_backup_timer with txt_enter_backup_interval, confirmed through
            // ScreenActionCallback code 20; kind 20 uses HideActionCallback code 12 instead.
            9 ->
                onAction(
                    DialogContent(
                        title = context.getString(R.string.set_backup_timer),
                        text = context.getString(
                            R.string.txt_enter_backup_interval
                        ),
                        confirmText = context.getString(R.string.action_create_backup),
                        onConfirm = ScreenActionCallback(
                            viewModel,
                            20
                        )
                    )
                )

            // Kind 10 repeats the kind 3 strings but confirms through ScreenActionCallback code 10
            // rather than 5.
            10 ->
                onAction(
                    DialogContent(
                        title = context.getString(R.string.dialog_backup_database),
                        text = context.getString(
                            R.string.txtBackupDatabase
                        ),
                        confirmText = context.getString(R.string.action_create_backup),
                        onConfirm = ScreenActionCallback(
                            viewModel,
                            10
                        )
                    )
                )

            // Kind 11 is the first branch whose onConfirm is a HideActionCallback from
            // app.hide.ui, every kind from 0 to 10 using ScreenActionCallback; it carries code 15
            // with the kind 6 strings.
            11 ->
                onAction(
                    DialogContent(
                        title = context.getString(R.string.dialog_devices_title),
                        text = context.getString(
                            R.string.txtQuesMaxDevices
                        ),
                        confirmText = context.getString(R.string.action_create_backup),
                        onConfirm = HideActionCallback(
                            viewModel,
                            15
                        )
                    )
                )

            // Kind 12 shows the backup-database strings again, now with HideActionCallback code 2.
            // Both callback classes receive overlapping numbers (2, 6 and 12 appear with each), so
            // when changing a code, check which class it is passed to.
            12 ->
                onAction(
                    DialogContent(
                        title = context.getString(R.string.dialog_backup_database),
                        text = context.getString(
                            R.string.txtBackupDatabase
                        ),
                        confirmText = context.getString(R.string.action_create_backup),
                        onConfirm = HideActionCallback(
                            viewModel,
                            2
                        )
                    )
                )

            // Kind 13 shows the kind 5 restore strings, going back to ScreenActionCallback with
            // code 28.
            13 ->
                onAction(
                    DialogContent(
                        title = context.getString(R.string.dialog_restore_backup),
                        text = context.getString(
                            R.string.txtrestoreDatabase
                        ),
                        confirmText = context.getString(R.string.action_create_backup),
                        onConfirm = ScreenActionCallback(
                            viewModel,
                            28
                        )
                    )
                )

            // Kind 14 shows the kind 2 import strings with ScreenActionCallback code 26.
            14 ->
                onAction(
                    DialogContent(
                        title = context.getString(R.string.db_import_title),
                        text = context.getString(
                            R.string.txtImportDatabase
                        ),
                        confirmText = context.getString(R.string.action_create_backup),
                        onConfirm = ScreenActionCallback(
                            viewModel,
                            26
                        )
                    )
                )

            // Kind 15 is the fourth use of the backup-database strings, confirmed through
            // HideActionCallback code 14.
            15 ->
                onAction(
                    DialogContent(
                        title = context.getString(R.string.dialog_backup_database),
                        text = context.getString(
                            R.string.txtBackupDatabase
                        ),
                        confirmText = context.getString(R.string.action_create_backup),
                        onConfirm = HideActionCallback(
                            viewModel,
                            14
                        )
                    )
                )

            // Kind 16 shows the kind 4 drive manual-backup strings with HideActionCallback code 4.
            16 ->
                onAction(
                    DialogContent(
                        title = context.getString(R.string.dialog_manual_backup),
                        text = context.getString(
                            R.string.txtManualDriveBackupInfo
                        ),
                        confirmText = context.getString(R.string.action_create_backup),
                        onConfirm = HideActionCallback(
                            viewModel,
                            4
                        )
                    )
                )

            // Kind 17 shows the optimize_library strings of kind 7 with HideActionCallback code 0.
            17 ->
                onAction(
                    DialogContent(
                        title = context.getString(R.string.optimize_library_title),
                        text = context.getString(
                            R.string.optimize_library_message
                        ),
                        confirmText = context.getString(R.string.action_create_backup),
                        onConfirm = HideActionCallback(
                            viewModel,
                            0
                        )
                    )
                )

            // Kind 18 shows the restore_popup strings of kind 8 with HideActionCallback code 1.
            18 ->
                onAction(
                    DialogContent(
                        title = context.getString(R.string.restore_popup_header),
                        text = context.getString(
                            R.string.restore_pop_tracker
                        ),
                        confirmText = context.getString(R.string.action_create_backup),
                        onConfirm = HideActionCallback(
                            viewModel,
                            1
                        )
                    )
                )

            // Kind 19 shows the kind 1 export strings with ScreenActionCallback code 29.
            19 ->
                onAction(
                    DialogContent(
                        title = context.getString(R.string.action_backup),
                        text = context.getString(
                            R.string.txtExportDatabase
                        ),
                        confirmText = context.getString(R.string.action_create_backup),
                        onConfirm = ScreenActionCallback(
                            viewModel,
                            29
                        )
                    )
                )

            // Kind 20, the last numbered branch, shows the kind 9 backup-timer strings with
            // HideActionCallback code 12. A new kind needs its own branch before else, or that
            // value silently gets the else dialog.
            20 ->
                onAction(
                    DialogContent(
                        title = context.getString(R.string.set_backup_timer),
                        text = context.getString(
                            R.string.txt_enter_backup_interval
                        ),
                        confirmText = context.getString(R.string.action_create_backup),
                        onConfirm = HideActionCallback(
                            viewModel,
                            12
                        )
                    )
                )

            else ->
                onAction(
                    DialogContent(
                        title = context.getString(R.string.dialog_manual_backup),
                        text = context.getString(
                            R.string.txtManualBackupInfo
                        ),
                        confirmText = context.getString(R.string.action_create_backup),
                        onConfirm = HideActionCallback(
                            viewModel,
                            6
                        )
                    )
                )
        }
    }
}
