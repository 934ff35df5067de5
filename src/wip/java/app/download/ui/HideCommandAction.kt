package app.download.ui

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.lifecycle.viewModelScope
import app.channels.ui.DialogStep
import app.channels.ui.RecordingAction
import app.channels.ui.RecordingFilter
import app.channels.ui.RecordingViewModel
import app.channels.ui.endOffsetOptions
import app.channels.ui.startOffsetOptions
import app.data.model.ChannelRepository
import app.data.model.Download
import app.player.ui3.ControlItem
import app.player.ui3.PanelState
import app.player.ui3.PlayerViewModel
import app.player.ui3.controlItems
import app.player.ui3.handlePromptChoice
import app.player2.PlaybackPrompt
import app.player2.PlaybackUiState
import app.player2.TrackOption
import recording.startRecordingService as startServiceCompat
import com.telvivik.player.player.recording.RecordingService
import kotlinx.coroutines.launch

/**
 * Remote-control key handler shared by the downloads screen (kind 0), the recordings screen (kind 1)
 * and the player screen (kind 2).
 */
class HideCommandAction : (Any?) -> Any? {
    @JvmField val kind: Int
    @JvmField val target: Any?
    @JvmField val items: List<*>
    @JvmField val actions: Any?
    @JvmField val owner: Any?
    @JvmField val resources: Resources
    @JvmField val screenState: MutableState<*>
    @JvmField val extraState: MutableState<*>
    @JvmField val flagState: MutableState<*>
    @JvmField val indexState: MutableIntState
    @JvmField val callback: Any?
    @JvmField val messageState: MutableState<*>
    @JvmField val listIndexState: MutableIntState
    @JvmField val selectionState: MutableState<*>
    @JvmField val chipIndexState: MutableIntState
    @JvmField val holder: Any?
    @JvmField val choiceIndexState: MutableIntState

    constructor(
        target: Download?, items: List<*>, actions: List<*>, owner: DownloadsViewModel, resources: Resources,
        screenState: MutableState<*>, extraState: MutableLongState, flagState: MutableState<*>,
        indexState: MutableIntState, callback: (Download) -> Unit, messageState: MutableState<*>,
        listIndexState: MutableIntState, selectionState: MutableState<*>, chipIndexState: MutableIntState,
        holder: MutableState<*>, choiceIndexState: MutableIntState
    ) {
        kind = 0
        this.target = target
        this.items = items
        this.actions = actions
        this.owner = owner
        this.resources = resources
        this.screenState = screenState
        this.extraState = extraState
        this.flagState = flagState
        this.indexState = indexState
        this.callback = callback
        this.messageState = messageState
        this.listIndexState = listIndexState
        this.selectionState = selectionState
        this.chipIndexState = chipIndexState
        this.holder = holder
        this.choiceIndexState = choiceIndexState
    }

    constructor(
        items: List<*>, target: ChannelRepository?, owner: () -> Unit, holder: RecordingViewModel,
        resources: Resources, actions: List<*>, screenState: MutableState<*>, indexState: MutableIntState,
        flagState: MutableState<*>, listIndexState: MutableIntState, chipIndexState: MutableIntState,
        choiceIndexState: MutableIntState, messageState: MutableState<*>, callback: (Long) -> Unit,
        extraState: MutableIntState, selectionState: MutableState<*>
    ) {
        kind = 1
        this.items = items
        this.target = target
        this.owner = owner
        this.holder = holder
        this.resources = resources
        this.actions = actions
        this.screenState = screenState
        this.indexState = indexState
        this.flagState = flagState
        this.listIndexState = listIndexState
        this.chipIndexState = chipIndexState
        this.choiceIndexState = choiceIndexState
        this.messageState = messageState
        this.callback = callback
        this.extraState = extraState
        this.selectionState = selectionState
    }

    constructor(
        target: PlayerViewModel, actions: () -> Unit, items: List<*>, owner: Context, screenState: MutableState<*>,
        indexState: MutableIntState, flagState: MutableState<*>, extraState: MutableLongState,
        messageState: MutableState<*>, listIndexState: MutableIntState, selectionState: MutableState<*>,
        chipIndexState: MutableIntState, resources: Resources, holder: MutableState<*>,
        choiceIndexState: MutableIntState, callback: MutableIntState
    ) {
        kind = 2
        this.target = target
        this.actions = actions
        this.items = items
        this.owner = owner
        this.screenState = screenState
        this.indexState = indexState
        this.flagState = flagState
        this.extraState = extraState
        this.messageState = messageState
        this.listIndexState = listIndexState
        this.selectionState = selectionState
        this.chipIndexState = chipIndexState
        this.resources = resources
        this.holder = holder
        this.choiceIndexState = choiceIndexState
        this.callback = callback
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(keyEvent: Any?): Any? {
        val wrapper = keyEvent as KeyEvent
        return when (kind) {
            0 -> {
                val w = wrapper.nativeKeyEvent
                val hasActionKeys = wrapper.key == Key.DirectionCenter || wrapper.key == Key.Enter ||
                    wrapper.key == Key.NumPadEnter
                val ri = screenState as MutableState<CommandResult>
                val viewModel = owner as DownloadsViewModel
                val onClick = callback as (Download) -> Unit
                val ni = target as Download?
                val message = messageState as MutableState<String?>
                // While the list has focus, select keys are handled on both key down and key up so
                // that a tap and a hold can be told apart. Every other mode reacts to key down
                // only.
                if (ri.value == CommandResult.LIST && hasActionKeys) {
                    val type = wrapper.type
                    val lastKeyDownMs = extraState as MutableLongState
                    val longPressHandled = flagState as MutableState<Boolean>
                    if (type == KeyEventType.KeyDown) {
                        // Only the first key down of a press records the start time and clears the
                        // handled flag. Auto-repeated downs keep both, so a held key can reach the
                        // 500 ms threshold.
                        if (w.repeatCount == 0) {
                            lastKeyDownMs.longValue = System.currentTimeMillis()
                            longPressHandled.value = false
                        }
                        // A held select key (long-press flag or 500 ms) opens the item popup once
                        if (lastKeyDownMs.longValue != 0L &&
                            ((w.flags and 0x80) != 0 || System.currentTimeMillis() - lastKeyDownMs.longValue >= 500L) &&
                            !longPressHandled.value && ni != null
                        ) {
                            // The handled flag makes the popup open only once per hold. It also
                            // stops the matching key up from counting as a click.
                            longPressHandled.value = true
                            indexState.intValue = 0
                            ri.value = CommandResult.POPUP
                        }
                    } else if (type == KeyEventType.KeyUp) {
                        // A key up counts as a click only if its key down began here and no long
                        // press fired. A download must also be targeted.
                        if (lastKeyDownMs.longValue != 0L && !longPressHandled.value && ni != null) {
                            onDownloadClick(viewModel, onClick, resources, message, ni)
                        }
                        // Clearing the start time means a stray later key up cannot trigger a
                        // click.
                        lastKeyDownMs.longValue = 0L
                    }
                    true
                } else if (wrapper.type != KeyEventType.KeyDown) {
                    false
                } else if (hasActionKeys && w.repeatCount > 0) {
                    true
                } else {
                    when (ri.value) {
                        CommandResult.CHIPS -> {
                            val key = wrapper.key
                            val category = selectionState as MutableState<DownloadCategory>
                            if (key == Key.DirectionLeft) {
                                chipIndexState.intValue = (chipIndexState.intValue - 1).coerceAtLeast(0)
                                // The chip index doubles as the category's ordinal. This relies on
                                // the chips being laid out in `DownloadCategory.entries` order.
                                category.value = DownloadCategory.entries[chipIndexState.intValue]
                                // Changing category resets the list cursor to the top, because the
                                // old position may be past the end of the new list.
                                listIndexState.intValue = 0
                                true
                            } else if (key == Key.DirectionRight) {
                                // Pressing right on the last category chip moves focus to the
                                // delete-all control instead of wrapping around.
                                if (chipIndexState.intValue >= DownloadCategory.entries.lastIndex) {
                                    ri.value = CommandResult.DELETE_ALL
                                } else {
                                    chipIndexState.intValue = chipIndexState.intValue + 1
                                    category.value = DownloadCategory.entries[chipIndexState.intValue]
                                    listIndexState.intValue = 0
                                }
                                true
                            } else if (key == Key.DirectionDown) {
                                ri.value = CommandResult.LIST
                                true
                            } else false
                        }
                        CommandResult.DELETE_ALL -> {
                            val key = wrapper.key
                            if (key == Key.DirectionLeft) {
                                ri.value = CommandResult.CHIPS
                                true
                            } else if (key == Key.DirectionDown) {
                                ri.value = CommandResult.LIST
                                true
                            } else if (key == Key.DirectionCenter || key == Key.Enter) {
                                val downloads = (holder as MutableState<List<*>?>).value
                                // Confirmation is offered only when the current download list is
                                // non-null and non-empty. Otherwise select does nothing but is
                                // still consumed.
                                if (downloads != null && downloads.isNotEmpty()) {
                                    // The dialog opens with choice 1 focused, and only choice 0
                                    // deletes. An accidental double press therefore cancels rather
                                    // than deleting everything.
                                    choiceIndexState.intValue = 1
                                    ri.value = CommandResult.CONFIRM
                                }
                                true
                            } else false
                        }
                        CommandResult.LIST -> {
                            val key = wrapper.key
                            if (key == Key.DirectionUp) {
                                if (listIndexState.intValue == 0) {
                                    // Going up from the first row returns focus to the chip of the
                                    // currently selected category, not to the last chip that was
                                    // focused.
                                    chipIndexState.intValue = (selectionState.value as DownloadCategory).ordinal
                                    ri.value = CommandResult.CHIPS
                                } else {
                                    listIndexState.intValue = listIndexState.intValue - 1
                                }
                                true
                            } else if (key == Key.DirectionDown) {
                                listIndexState.intValue =
                                    (listIndexState.intValue + 1).coerceAtMost((items.size - 1).coerceAtLeast(0))
                                true
                            } else if (key == Key.Menu) {
                                if (ni != null) {
                                    indexState.intValue = 0
                                    ri.value = CommandResult.POPUP
                                }
                                true
                            } else false
                        }
                        CommandResult.POPUP -> {
                            val key = wrapper.key
                            val popupActions = actions as List<*>
                            if (key == Key.DirectionUp) {
                                indexState.intValue = (indexState.intValue - 1).coerceAtLeast(0)
                                true
                            } else if (key == Key.DirectionDown) {
                                // With an empty action list, lastIndex is -1, so this would set
                                // the index to -1. The `getOrNull` below then yields null and
                                // select does nothing.
                                indexState.intValue = (indexState.intValue + 1).coerceAtMost(popupActions.lastIndex)
                                true
                            } else if (key == Key.DirectionCenter || key == Key.Enter) {
                                val selectedAction = popupActions.getOrNull(indexState.intValue) as IdNamePair?
                                if (selectedAction != null && ni != null) {
                                    // Ordinals 0 to 3 all take the same action as a plain click.
                                    // Ordinal 5 only closes the popup.
                                    when (selectedAction.ordinal) {
                                        0, 1, 2, 3 -> onDownloadClick(viewModel, onClick, resources, message, ni)
                                        4 -> {
                                            // The delete runs asynchronously in the view model's
                                            // scope, and the message is shown right away without
                                            // waiting for it to finish.
                                            viewModel.viewModelScope.launch { viewModel.deleteDownload(ni) }
                                            message.value = resources.getString(2131689639)
                                        }
                                        5 -> {}
                                        else -> throw NoWhenBranchMatchedException()
                                    }
                                    // The popup closes whenever an action was resolved. If no
                                    // action or no download is present, the popup stays open.
                                    ri.value = CommandResult.LIST
                                }
                                true
                            } else false
                        }
                        CommandResult.CONFIRM -> {
                            val key = wrapper.key
                            if (key == Key.DirectionLeft) {
                                choiceIndexState.intValue = 0
                                true
                            } else if (key == Key.DirectionRight) {
                                choiceIndexState.intValue = 1
                                true
                            } else if (key == Key.DirectionCenter || key == Key.Enter) {
                                // Only choice 0 deletes. Any other choice, including the default
                                // 1, just returns to the list.
                                if (choiceIndexState.intValue == 0) {
                                    viewModel.deleteAll()
                                    message.value = resources.getString(2131689634)
                                }
                                ri.value = CommandResult.LIST
                                true
                            } else false
                        }
                    }
                }
            }
            1 -> {
                // Recording screen keys act only on key down, and key ups are reported as not
                // consumed.
                if (wrapper.type != KeyEventType.KeyDown) return false
                val step = screenState as MutableState<DialogStep>
                // Keys are left unconsumed while renaming so the text field receives them.
                if (step.value == DialogStep.RENAME) return false
                val recording = target as ChannelRepository?
                val viewModel = holder as RecordingViewModel
                val editStartState = extraState as MutableIntState
                val filter = flagState as MutableState<RecordingFilter>
                val message = messageState as MutableState<String?>
                val renameText = selectionState as MutableState<String?>
                when (step.value) {
                    DialogStep.CHIPS -> {
                        val key = wrapper.key
                        if (key == Key.DirectionLeft) {
                            listIndexState.intValue = (listIndexState.intValue - 1).coerceAtLeast(0)
                            // Here `listIndexState` holds the filter chip position, which equals
                            // the `RecordingFilter` ordinal.
                            filter.value = RecordingFilter.entries[listIndexState.intValue]
                            // Switching filters moves the list cursor back to the top.
                            indexState.intValue = 0
                            true
                        } else if (key == Key.DirectionRight) {
                            listIndexState.intValue =
                                (listIndexState.intValue + 1).coerceAtMost(RecordingFilter.entries.lastIndex)
                            filter.value = RecordingFilter.entries[listIndexState.intValue]
                            indexState.intValue = 0
                            true
                        } else if (key == Key.DirectionDown) {
                            step.value = DialogStep.LIST
                            true
                        } else false
                    }
                    DialogStep.LIST -> {
                        val key = wrapper.key
                        if (key == Key.DirectionUp) {
                            if (indexState.intValue == 0) {
                                listIndexState.intValue = filter.value.ordinal
                                step.value = DialogStep.CHIPS
                            } else {
                                indexState.intValue = indexState.intValue - 1
                            }
                            true
                        } else if (key == Key.DirectionDown) {
                            // Going down from the last row moves focus to the storage entry below
                            // the list. With an empty list, lastIndex is -1, so down goes straight
                            // there.
                            if (indexState.intValue >= items.lastIndex) {
                                step.value = DialogStep.STORAGE
                            } else {
                                indexState.intValue =
                                    (indexState.intValue + 1).coerceAtMost((items.size - 1).coerceAtLeast(0))
                            }
                            true
                        } else if (key == Key.DirectionCenter || key == Key.Enter) {
                            // The popup opens only when a recording is targeted.
                            if (recording != null) {
                                chipIndexState.intValue = 0
                                step.value = DialogStep.POPUP
                            }
                            true
                        } else false
                    }
                    DialogStep.POPUP -> {
                        val key = wrapper.key
                        val popupActions = actions as List<*>
                        if (key == Key.DirectionUp) {
                            chipIndexState.intValue = (chipIndexState.intValue - 1).coerceAtLeast(0)
                            true
                        } else if (key == Key.DirectionDown) {
                            chipIndexState.intValue = (chipIndexState.intValue + 1).coerceAtMost(popupActions.lastIndex)
                            true
                        } else if (key == Key.DirectionCenter || key == Key.Enter) {
                            val action = popupActions.getOrNull(chipIndexState.intValue) as RecordingAction?
                            if (action != null && recording != null) {
                                // The id is read once and used by the actions that need it.
                                val recordingId = recording.id
                                when (action.ordinal) {
                                    0 -> {
                                        (callback as (Long) -> Unit)(recordingId)
                                        step.value = DialogStep.LIST
                                    }
                                    1 -> {
                                        // Stopping a recording is sent as an intent to the
                                        // recording service rather than called on the view model.
                                        val context = viewModel.environment.context
                                        val intent = Intent(context, RecordingService::class.java)
                                            .setAction("com.telvivik.player.RECORD_STOP")
                                            .putExtra("recordingId", recordingId)
                                        // Any failure to start the service is ignored, and the
                                        // stopped message is shown regardless.
                                        try {
                                            startServiceCompat(context, intent)
                                        } catch (e: Throwable) {
                                        }
                                        message.value = resources.getString(2131690061)
                                        step.value = DialogStep.LIST
                                    }
                                    2 -> {
                                        // Both offset pickers start at their first option. The
                                        // saved start choice is reset too, so no value from an
                                        // earlier edit carries over.
                                        choiceIndexState.intValue = 0
                                        editStartState.intValue = 0
                                        step.value = DialogStep.EDIT_START
                                    }
                                    3 -> {
                                        viewModel.viewModelScope.launch { viewModel.markWatched(recording) }
                                        message.value = resources.getString(2131689746)
                                        step.value = DialogStep.LIST
                                    }
                                    4 -> {
                                        viewModel.viewModelScope.launch { viewModel.exportRecording(recording) }
                                        message.value = resources.getString(2131690064)
                                        step.value = DialogStep.LIST
                                    }
                                    5 -> {
                                        // The rename field is pre-filled with the current title.
                                        renameText.value = recording.title
                                        step.value = DialogStep.RENAME
                                    }
                                    6 -> step.value = DialogStep.DETAILS
                                    7 -> {
                                        // Delete confirmation opens with choice 1 focused. Only
                                        // choice 0 deletes.
                                        choiceIndexState.intValue = 1
                                        step.value = DialogStep.CONFIRM_DELETE
                                    }
                                    8 -> step.value = DialogStep.LIST
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            }
                            true
                        } else false
                    }
                    DialogStep.DETAILS -> {
                        val key = wrapper.key
                        if (key == Key.DirectionCenter || key == Key.Enter) {
                            step.value = DialogStep.POPUP
                            true
                        } else false
                    }
                    DialogStep.EDIT_START -> {
                        val key = wrapper.key
                        if (key == Key.DirectionUp) {
                            choiceIndexState.intValue = (choiceIndexState.intValue - 1).coerceAtLeast(0)
                            true
                        } else if (key == Key.DirectionDown) {
                            choiceIndexState.intValue =
                                (choiceIndexState.intValue + 1).coerceAtMost(startOffsetOptions.lastIndex)
                            true
                        } else if (key == Key.DirectionCenter || key == Key.Enter) {
                            // The start choice is saved before the picker index is reused for the
                            // end offset.
                            editStartState.intValue = choiceIndexState.intValue
                            choiceIndexState.intValue = 0
                            step.value = DialogStep.EDIT_END
                            true
                        } else false
                    }
                    DialogStep.EDIT_END -> {
                        val key = wrapper.key
                        if (key == Key.DirectionUp) {
                            choiceIndexState.intValue = (choiceIndexState.intValue - 1).coerceAtLeast(0)
                            true
                        } else if (key == Key.DirectionDown) {
                            choiceIndexState.intValue =
                                (choiceIndexState.intValue + 1).coerceAtMost(endOffsetOptions.lastIndex)
                            true
                        } else if (key == Key.DirectionCenter || key == Key.Enter) {
                            // The option's second value is in minutes. The times here are in
                            // seconds, so minutes are multiplied by 60.
                            val startMinutes = startOffsetOptions[editStartState.intValue].second
                            val endMinutes = endOffsetOptions[choiceIndexState.intValue].second
                            // Without a recording, select is consumed but the step stays on the
                            // end-offset picker.
                            if (recording != null) {
                                // Offsets are applied to the scheduled times without the current padding
                                val scheduledStart = recording.startEpochSec + recording.paddingBeforeSec
                                // The end works the same way. For example, endTime 20600 with
                                // paddingAfter 600 gives 20000, and a 10 minute end offset yields
                                // 20600.
                                val scheduledEnd = recording.endEpochSec - recording.paddingAfterSec
                                viewModel.viewModelScope.launch {
                                    viewModel.updateTimes(
                                        recording,
                                        scheduledStart - startMinutes * 60,
                                        scheduledEnd + endMinutes * 60
                                    )
                                }
                                message.value = resources.getString(2131689742)
                                step.value = DialogStep.LIST
                            }
                            true
                        } else false
                    }
                    DialogStep.RENAME -> false
                    // This dialog consumes every key, so focus cannot leave it except through
                    // select.
                    DialogStep.CONFIRM_DELETE -> {
                        val key = wrapper.key
                        if (key == Key.DirectionUp) {
                            choiceIndexState.intValue = 0
                        } else if (key == Key.DirectionDown) {
                            choiceIndexState.intValue = 1
                        } else if (key == Key.DirectionCenter || key == Key.Enter) {
                            if (choiceIndexState.intValue == 0 && recording != null) {
                                viewModel.viewModelScope.launch { viewModel.deleteRecording(recording) }
                                message.value = resources.getString(2131689738)
                                step.value = DialogStep.LIST
                            } else {
                                // Cancelling, or confirming with no recording, returns to the
                                // action popup rather than to the list.
                                step.value = DialogStep.POPUP
                            }
                        }
                        true
                    }
                    // The storage entry also consumes every key. Select calls the supplied action
                    // and leaves the step unchanged.
                    DialogStep.STORAGE -> {
                        val key = wrapper.key
                        if (key == Key.DirectionUp) {
                            step.value = DialogStep.LIST
                        } else if (key == Key.DirectionCenter || key == Key.Enter) {
                            (owner as () -> Unit)()
                        }
                        true
                    }
                }
            }
            else -> {
                // On the player screen, an error state takes over all key handling, before the
                // playback and panel logic.
                val error = (screenState.value as PlaybackUiState).error
                val viewModel = target as PlayerViewModel
                val onExit = actions as () -> Unit
                val f = viewModel.controller
                if (error != null) {
                    val isDown = wrapper.type == KeyEventType.KeyDown
                    val key = wrapper.key
                    if (key == Key.DirectionLeft) {
                        // Left and right choose between retry (0) and exit (1), acting on key down
                        // only. Their key ups are still consumed.
                        if (isDown) indexState.intValue = 0
                        true
                    } else if (key == Key.DirectionRight) {
                        if (isDown) indexState.intValue = 1
                        true
                    } else if (key == Key.DirectionCenter || key == Key.Enter || key == Key.NumPadEnter) {
                        val pressed = flagState as MutableState<Boolean>
                        // The choice is performed on key up, after a matching key down
                        if (isDown) {
                            pressed.value = true
                        } else if (wrapper.type == KeyEventType.KeyUp && pressed.value) {
                            pressed.value = false
                            if (indexState.intValue == 0) f.retry() else onExit()
                        }
                        true
                    } else key != Key.Back
                } else if (wrapper.type != KeyEventType.KeyDown) {
                    false
                } else {
                    val uiState = screenState as MutableState<PlaybackUiState>
                    (extraState as MutableLongState).longValue = System.currentTimeMillis()
                    viewModel.idleCounter = 0
                    val key = wrapper.key
                    if (key == Key.MediaPlayPause || key == Key.MediaPlay || key == Key.MediaPause) {
                        f.onUserInteraction()
                        val player = f.player
                        player.playWhenReady = !player.playWhenReady
                        true
                    } else if (key == Key.MediaFastForward) {
                        // Fast forward and rewind always move by 10 seconds, whatever panel or
                        // prompt is showing.
                        viewModel.seekBy(10000L)
                        true
                    } else if (key == Key.MediaRewind) {
                        viewModel.seekBy(-10000L)
                        true
                    } else {
                        // A pending prompt takes focus before the control panels. Left and right
                        // pick option 0 or 1.
                        val prompt = messageState.value as PlaybackPrompt?
                        if (prompt != null) {
                            if (key == Key.DirectionLeft) {
                                listIndexState.intValue = 0
                                true
                            } else if (key == Key.DirectionRight) {
                                listIndexState.intValue = 1
                                true
                            } else if (key == Key.DirectionCenter || key == Key.Enter) {
                                handlePromptChoice(listIndexState.intValue, prompt, onExit, viewModel)
                                true
                            } else key != Key.Back
                        } else {
                            val currentSurface = selectionState as MutableState<PanelState>
                            when (currentSurface.value) {
                                PanelState.HIDDEN -> {
                                    if (key == Key.DirectionCenter || key == Key.Enter || key == Key.DirectionUp ||
                                        key == Key.DirectionDown || key == Key.DirectionLeft || key == Key.DirectionRight
                                    ) {
                                        // Show the controls row focused on play/pause
                                        chipIndexState.intValue = 2
                                        currentSurface.value = PanelState.ROW
                                        true
                                    } else false
                                }
                                PanelState.ROW -> {
                                    val toast = holder as MutableState<String?>
                                    val context = owner as Context
                                    if (key == Key.DirectionLeft) {
                                        chipIndexState.intValue = (chipIndexState.intValue - 1).coerceAtLeast(0)
                                        true
                                    } else if (key == Key.DirectionRight) {
                                        // The cursor is clamped to the controls row with no
                                        // wrap-around.
                                        chipIndexState.intValue =
                                            (chipIndexState.intValue + 1).coerceAtMost(controlItems.size - 1)
                                        true
                                    } else if (key == Key.DirectionUp) {
                                        currentSurface.value = PanelState.SEEK
                                        true
                                    } else if (key == Key.DirectionDown) {
                                        currentSurface.value = PanelState.HIDDEN
                                        true
                                    } else if (key == Key.DirectionCenter || key == Key.Enter) {
                                        when ((controlItems[chipIndexState.intValue] as ControlItem).ordinal) {
                                            0 -> {
                                                f.seekTo(0L)
                                                toast.value = resources.getString(2131690318)
                                            }
                                            1 -> viewModel.seekBy(-10000L)
                                            2 -> {
                                                f.onUserInteraction()
                                                val player = f.player
                                                player.playWhenReady = !player.playWhenReady
                                            }
                                            3 -> viewModel.seekBy(10000L)
                                            4 -> {
                                                if (uiState.value.audioTracks.isNotEmpty()) {
                                                    val selectedIndex =
                                                        uiState.value.audioTracks.indexOfFirst { (it as TrackOption).selected }
                                                    // If no audio track is marked selected, indexOfFirst
                                                    // returns -1, and the cursor starts at the first
                                                    // track.
                                                    choiceIndexState.intValue = selectedIndex.coerceAtLeast(0)
                                                    currentSurface.value = PanelState.AUDIO_PICKER
                                                } else {
                                                    toast.value = resources.getString(2131690314)
                                                }
                                            }
                                            5 -> {
                                                if (uiState.value.subtitleTracks.isNotEmpty()) {
                                                    val selectedIndex =
                                                        uiState.value.subtitleTracks.indexOfFirst { (it as TrackOption).selected }
                                                    // The subtitle picker starts with an "off" entry
                                                    choiceIndexState.intValue = (selectedIndex + 1).coerceAtLeast(0)
                                                    currentSurface.value = PanelState.SUBS_PICKER
                                                } else {
                                                    toast.value = resources.getString(2131690316)
                                                }
                                            }
                                            6 -> {
                                                val resizeMode = callback as MutableIntState
                                                val current = resizeMode.intValue
                                                // Resize mode cycles 0 → 4 → 3 → 0. Any other
                                                // current value resets to 0.
                                                resizeMode.intValue = if (current == 0) 4 else if (current == 4) 3 else 0
                                                val updated = resizeMode.intValue
                                                // The toast reflects the mode just set, not the
                                                // previous one.
                                                toast.value = if (updated == 3) {
                                                    context.getString(2131690307)
                                                } else if (updated == 4) {
                                                    context.getString(2131690308)
                                                } else {
                                                    context.getString(2131690306)
                                                }
                                            }
                                            else -> throw NoWhenBranchMatchedException()
                                        }
                                        true
                                    } else false
                                }
                                PanelState.SEEK -> {
                                    if (key == Key.DirectionLeft) {
                                        viewModel.seekBy(-10000L)
                                        true
                                    } else if (key == Key.DirectionRight) {
                                        viewModel.seekBy(10000L)
                                        true
                                    } else if (key == Key.DirectionDown) {
                                        currentSurface.value = PanelState.ROW
                                        true
                                    } else if (key == Key.DirectionCenter || key == Key.Enter) {
                                        f.onUserInteraction()
                                        val player = f.player
                                        player.playWhenReady = !player.playWhenReady
                                        true
                                    } else false
                                }
                                PanelState.AUDIO_PICKER -> {
                                    val toast = holder as MutableState<String?>
                                    if (key == Key.DirectionUp) {
                                        choiceIndexState.intValue = (choiceIndexState.intValue - 1).coerceAtLeast(0)
                                        true
                                    } else if (key == Key.DirectionDown) {
                                        choiceIndexState.intValue = (choiceIndexState.intValue + 1)
                                            .coerceAtMost(uiState.value.audioTracks.size - 1)
                                        true
                                    } else if (key == Key.DirectionCenter || key == Key.Enter) {
                                        val option = uiState.value.audioTracks
                                            .getOrNull(choiceIndexState.intValue) as TrackOption?
                                        if (option != null) {
                                            f.selectTrack(option)
                                            toast.value = "Audio: ${option.label}"
                                        }
                                        // The picker closes on select even when no track was found
                                        // at the cursor.
                                        currentSurface.value = PanelState.ROW
                                        true
                                    } else false
                                }
                                PanelState.SUBS_PICKER -> {
                                    val toast = holder as MutableState<String?>
                                    val context = owner as Context
                                    if (key == Key.DirectionUp) {
                                        choiceIndexState.intValue = (choiceIndexState.intValue - 1).coerceAtLeast(0)
                                        true
                                    } else if (key == Key.DirectionDown) {
                                        choiceIndexState.intValue =
                                            (choiceIndexState.intValue + 1).coerceAtMost(items.size - 1)
                                        true
                                    } else if (key == Key.DirectionCenter || key == Key.Enter) {
                                        // The same `items` list gives the option at the cursor, so
                                        // a null here stands for the off row.
                                        val option = items.getOrNull(choiceIndexState.intValue) as TrackOption?
                                        if (option == null) {
                                            // No option selected: turn text tracks off
                                            val player = f.player
                                            // Text tracks are disabled by rebuilding the player's
                                            // current selection parameters, so other selection
                                            // settings are kept.
                                            player.trackSelectionParameters = player.trackSelectionParameters
                                                .buildUpon().setTrackTypeDisabled(3, true).build()
                                        } else {
                                            f.selectTrack(option)
                                        }
                                        toast.value = if (option == null) {
                                            context.getString(2131690321)
                                        } else {
                                            "Subtitles: ${option.label}"
                                        }
                                        // Whatever was chosen, focus returns to the controls row.
                                        currentSurface.value = PanelState.ROW
                                        true
                                    } else false
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
