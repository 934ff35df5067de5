/*
 * Turns the playlists held in `channels` into either a direct `onSingle` call with one playlist's
 * id or a picker dialog handed to `onMultiple`. The `kind` fixed at construction picks the dialog
 * title, the `SelectionHandler` kind and how an empty list is handled. Each dialog lists the
 * playlist names in list order with nothing preselected (-1). Each dialog's handler gets the same
 * `onSingle` callback and `channels` state.
 */
package app.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import app.data.model.Playlist

class ChannelPickerAction(
    private val onSingle: (Long) -> Unit,
    private val onMultiple: (PickerDialogState) -> Unit,
    private val context: Context,
    private val channels: MutableState<List<Playlist>>,
    private val kind: Int
) : Function0<Unit> {
    /**
     * The list is read once here, so the size check and the dialog options come from the same
     * snapshot.
     */
    override fun invoke() {
        val list = channels.value
        // The handler kind depends on `kind`: 0 gives 1, 1 gives 0, 2 gives 6, and every other
        // value gives 5.
        when (kind) {
            0 -> {
                // Only a size of exactly one skips the dialog, so an empty list still opens a
                // dialog, with no options.
                if (list.size == 1) {
                    onSingle(list.first().id)
                } else {
                    onMultiple(
                        PickerDialogState(
                            title = context.getString(2131689951),
                            options = ArrayList(list.map { it.name }),
                            selected = -1,
                            null,
                            onPick = SelectionHandler(
                                kind = 1,
                                onChange = onSingle as (Any) -> Unit,
                                valueState = channels as MutableState<Any?>
                            )
                        )
                    )
                }
            }
            1 -> {
                when (list.size) {
                    // For this kind an empty list does nothing: no callback and no dialog.
                    0 -> Unit
                    1 -> {
                        onSingle(list.first().id)
                    }
                    else -> {
                        onMultiple(
                            PickerDialogState(
                                title = context.getString(2131690827),
                                options = ArrayList(list.map { it.name }),
                                selected = -1,
                                null,
                                onPick = SelectionHandler(
                                    kind = 0,
                                    onChange = onSingle as (Any) -> Unit,
                                    valueState = channels as MutableState<Any?>
                                )
                            )
                        )
                    }
                }
            }
            // Same as kind 0, including a dialog with no options on an empty list; only the
            // handler kind differs.
            2 -> {
                if (list.size == 1) {
                    onSingle(list.first().id)
                } else {
                    onMultiple(
                        PickerDialogState(
                            title = context.getString(2131689951),
                            options = ArrayList(list.map { it.name }),
                            selected = -1,
                            null,
                            onPick = SelectionHandler(
                                kind = 6,
                                onChange = onSingle as (Any) -> Unit,
                                valueState = channels as MutableState<Any?>
                            )
                        )
                    )
                }
            }
            else -> {
                // Any kind other than 0, 1 or 2 behaves like kind 1: an empty list is ignored and
                // the dialog uses the same title. Only the handler kind differs.
                when (list.size) {
                    0 -> Unit
                    1 -> {
                        onSingle(list.first().id)
                    }
                    else -> {
                        onMultiple(
                            PickerDialogState(
                                title = context.getString(2131690827),
                                options = ArrayList(list.map { it.name }),
                                selected = -1,
                                null,
                                onPick = SelectionHandler(
                                    kind = 5,
                                    onChange = onSingle as (Any) -> Unit,
                                    valueState = channels as MutableState<Any?>
                                )
                            )
                        )
                    }
                }
            }
        }
    }
}
