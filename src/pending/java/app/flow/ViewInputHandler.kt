/*
 * Implements one single-argument function reference that dispatches on kind to a bound receiver.
 * Most kinds turn a Boolean into a SettingsBoolAction launched on an AppViewModel, each with a
 * numeric code. Other kinds store strings, update selected ids or a playlist query, or seek the
 * player. Kind 1 moves focus out of a ComposeHostView through the platform FocusFinder. Kind 19
 * turns a key event into a text insertion or an editing command, and kind 20 checks an entered
 * code against a digest held in remote config.
 */
package app.flow

import android.graphics.Rect
import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.View
import app.catalog.CatalogViewModel
import app.config.RemoteConfig
import app.data.model.AppSettings
import app.focus.FocusDirections
import app.focus.FocusMove
import app.graphics.RectConversions
import app.input.KeyEventType
import app.playlist.editor.PlaylistEditViewModel
import app.screens.DetailViewModel
import app.player.ui3.PlayerViewModel
import app.settings.AppViewModel
import app.settings.SettingsBoolAction
import app.text.KeyCommandAction
import app.text.TextKeyHandler
import app.text.TextSpan
import app.text.input.EditValue
import app.text.input.InsertTextCommand
import app.text.selection.PreparedSelection
import app.ui.compose3.KeyEventWrapper
import app.ui.compose3.KeyEvents
import java.security.MessageDigest
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow

class ViewInputHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val listener = p1 as Function0<*>
                val listeners = (receiver as ComposeHostView).endApplyChangesListeners
                // Duplicates are skipped, so registering the same listener twice leaves a single
                // entry.
                if (!listeners.contains(listener)) {
                    listeners.add(listener)
                }
                return Unit
            }

            1 -> {
                val direction = (p1 as FocusMove).value
                val view = receiver as ComposeHostView
                var moved = false
                // Enter and exit are not handled by the platform focus finder
                if (!FocusMove.same(direction, 7) && !FocusMove.same(direction, 8)) {
                    // Any other direction that has no platform equivalent fails with
                    // IllegalStateException.
                    val number = FocusDirections.toPlatformDirection(direction)
                    if (number == null) {
                        throw IllegalStateException("Invalid focus direction")
                    }
                    val platformDirection = number.toInt()
                    // With known focus bounds the search starts from that rectangle; without them
                    // it starts from the view's currently focused child. The result stays false
                    // when no next view is found or requestFocusFrom refuses, and requestFocusFrom
                    // gets the same direction and a rectangle that may be null.
                    val bounds = view.currentFocusBounds()
                    val rect: Rect?
                    if (bounds != null) {
                        rect = RectConversions.toPlatformRect(bounds)
                    } else {
                        rect = null
                    }
                    val finder = FocusFinder.getInstance()
                    val next: View?
                    if (rect == null) {
                        next = finder.findNextFocus(view, view.findFocus(), platformDirection)
                    } else {
                        next = finder.findNextFocusFromRect(view, rect, platformDirection)
                    }
                    if (next != null) {
                        moved = FocusDirections.requestFocusFrom(next, platformDirection, rect)
                    }
                }
                return moved
            }

            2 -> {
                // Kinds 2 to 14, 17 and 26 onward each launch a SettingsBoolAction that carries
                // the new value and a code. Several kinds share a code; for example, kinds 2 and
                // 28 both send 5 and so behave the same.
                val enabled = p1 as Boolean
                val viewModel = receiver as AppViewModel
                viewModel.launchAction(SettingsBoolAction(viewModel, enabled, null, 5))
                return Unit
            }

            3 -> {
                val enabled = p1 as Boolean
                val viewModel = receiver as AppViewModel
                viewModel.launchAction(SettingsBoolAction(viewModel, enabled, null, 15))
                return Unit
            }

            4 -> {
                val enabled = p1 as Boolean
                val viewModel = receiver as AppViewModel
                viewModel.launchAction(SettingsBoolAction(viewModel, enabled, null, 16))
                return Unit
            }

            5 -> {
                val enabled = p1 as Boolean
                val viewModel = receiver as AppViewModel
                viewModel.launchAction(SettingsBoolAction(viewModel, enabled, null, 19))
                return Unit
            }

            6 -> {
                val enabled = p1 as Boolean
                val viewModel = receiver as AppViewModel
                viewModel.launchAction(SettingsBoolAction(viewModel, enabled, null, 18))
                return Unit
            }

            7 -> {
                val enabled = p1 as Boolean
                val viewModel = receiver as AppViewModel
                viewModel.launchAction(SettingsBoolAction(viewModel, enabled, null, 3))
                return Unit
            }

            8 -> {
                val enabled = p1 as Boolean
                val viewModel = receiver as AppViewModel
                viewModel.launchAction(SettingsBoolAction(viewModel, enabled, null, 17))
                return Unit
            }

            9 -> {
                val enabled = p1 as Boolean
                val viewModel = receiver as AppViewModel
                viewModel.launchAction(SettingsBoolAction(viewModel, enabled, null, 6))
                return Unit
            }

            10 -> {
                val enabled = p1 as Boolean
                val viewModel = receiver as AppViewModel
                viewModel.launchAction(SettingsBoolAction(viewModel, enabled, null, 8))
                return Unit
            }

            11 -> {
                val enabled = p1 as Boolean
                val viewModel = receiver as AppViewModel
                // Kind 11 sends code 3, as kind 7 does.
                viewModel.launchAction(SettingsBoolAction(viewModel, enabled, null, 3))
                return Unit
            }

            12 -> {
                val enabled = p1 as Boolean
                val viewModel = receiver as AppViewModel
                viewModel.launchAction(SettingsBoolAction(viewModel, enabled, null, 4))
                return Unit
            }

            13 -> {
                val enabled = p1 as Boolean
                val viewModel = receiver as AppViewModel
                viewModel.launchAction(SettingsBoolAction(viewModel, enabled, null, 0))
                return Unit
            }

            14 -> {
                val enabled = p1 as Boolean
                val viewModel = receiver as AppViewModel
                viewModel.launchAction(SettingsBoolAction(viewModel, enabled, null, 1))
                return Unit
            }

            15 -> {
                val text = p1 as String
                (receiver as AppViewModel).saveString.post(text)
                return Unit
            }

            16 -> {
                val text = p1 as String
                (receiver as AppViewModel).saveString.post(text)
                return Unit
            }

            17 -> {
                val enabled = p1 as Boolean
                val viewModel = receiver as AppViewModel
                viewModel.launchAction(SettingsBoolAction(viewModel, enabled, null, 2))
                return Unit
            }

            18 -> {
                val text = p1 as String
                val viewModel = receiver as PlaylistEditViewModel
                val query = viewModel.query
                // The query value is set before onQueryChanged runs, so the callback and query
                // already hold the same text.
                query.value = text
                viewModel.onQueryChanged(text)
                return Unit
            }

            19 -> {
                val event = (p1 as KeyEventWrapper).nativeEvent
                val handler = receiver as TextKeyHandler
                val action = event.action
                var consumed = true
                val command: InsertTextCommand?
                if (action == 0 && !Character.isISOControl(event.unicodeChar)) {
                    val combiner = handler.deadKeyCombiner
                    val unicodeChar = event.unicodeChar
                    val codePoint: Int?
                    // A combining accent is remembered and merged with the next character
                    if ((Int.MIN_VALUE and unicodeChar) != 0) {
                        // The combining flag bit is cleared before the character is stored, and
                        // this key inserts no text.
                        combiner.deadChar = unicodeChar and 0x7fffffff
                        codePoint = null
                    } else {
                        val deadChar = combiner.deadChar
                        if (deadChar != null) {
                            combiner.deadChar = null
                            // getDeadChar returns 0 when the pair has no combined form. In that
                            // case the plain character is inserted and the remembered accent is
                            // dropped.
                            var combined: Int? = KeyCharacterMap.getDeadChar(deadChar, unicodeChar)
                            if (combined == 0) {
                                combined = null
                            }
                            if (combined == null) {
                                combined = unicodeChar
                            }
                            codePoint = combined
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    if (codePoint != null) {
                        // appendCodePoint encodes the code point, so a supplementary character
                        // yields a two-char String.
                        val text = StringBuilder().appendCodePoint(codePoint).toString()
                        command = InsertTextCommand(text, 1)
                    } else {
                        command = null
                    }
                } else {
                    command = null
                }
                val selectionState = handler.preparedSelectionState
                val editable = handler.editable
                var handled = false
                // A typed character is applied only when the field is editable, and applying it
                // clears rememberedX. When the field is not editable the result is false.
                if (command != null) {
                    if (editable) {
                        handler.applyCommands(listOf(command))
                        selectionState.rememberedX = null
                    } else {
                        consumed = false
                    }
                    handled = consumed
                } else if (KeyEventType.isSame(KeyEvents.typeOf(event), 2)) {
                    val keyCommand = handler.keyMapping.commandFor(event)
                    if (keyCommand != 0) {
                        // 1 when the command changes the text, 0 when it only moves or selects
                        var editsText = 1
                        // Commands 1 to 17 and 26 to 43 run even on a read-only field, and 18 to
                        // 25 and 44 to 48 need an editable one. Any other code throws
                        // NullPointerException.
                        when (keyCommand) {
                            in 1..17, in 26..43 -> editsText = 0
                            in 18..25, in 44..48 -> {}
                            else -> throw NullPointerException()
                        }
                        if (editsText == 0 || editable) {
                            val consumedRef = Ref.BooleanRef()
                            consumedRef.element = true
                            val commandAction = KeyCommandAction(keyCommand, handler, consumedRef)
                            val layoutHolder = handler.layoutState.layoutResult()
                            val value = handler.value
                            val offsetMapping = handler.offsetMapping
                            // The command works on a PreparedSelection built from the current
                            // value, offset mapping, layout result and selection state.
                            // onValueChange fires only when the text or selection changed, with a
                            // value made by copyWith.
                            val selection = PreparedSelection(value, offsetMapping, layoutHolder, selectionState)
                            commandAction.invoke(selection)
                            if (!TextSpan.same(selection.selection, value.selection) || selection.text != value.text) {
                                val newSelection = selection.selection
                                val newValue = EditValue.copyWith(value, selection.text, newSelection, 4)
                                handler.onValueChange.invoke(newValue)
                            }
                            val undoHistory = handler.undoManager
                            if (undoHistory != null) {
                                // Every executed command sets forceNextSnapshot, even one that
                                // changed nothing.
                                undoHistory.forceNextSnapshot = true
                            }
                            // The command may clear consumedRef, so the result is what the command
                            // reported, not always true.
                            handled = consumedRef.element
                        }
                    }
                }
                return handled
            }

            20 -> {
                val input = p1 as String
                val settings = receiver as AppSettings
                // The config is read from the decoder's state flow at call time. A missing config
                // or a missing adminCode makes every input fail.
                val config = (settings.decoder.state as MutableStateFlow<*>).value as RemoteConfig?
                val adminCode: String?
                if (config != null) {
                    adminCode = config.adminCode
                } else {
                    adminCode = null
                }
                val matches: Boolean
                if (adminCode != null) {
                    // The stored code is a hex SHA-256 digest of the expected input
                    val digest = MessageDigest.getInstance("SHA-256")
                    val bytes = input.toByteArray(Charsets.UTF_8)
                    // Each digest byte becomes two lowercase hex digits, so a 32-byte SHA-256
                    // digest gives 64 characters; a byte of -1 prints as ff. The comparison
                    // ignores case, so a stored code in uppercase also matches.
                    matches = adminCode.equals(
                        digest.digest(bytes).joinToString("") { "%02x".format(it) },
                        ignoreCase = true
                    )
                } else {
                    matches = false
                }
                if (matches) {
                    val accepted = settings.codeAccepted
                    // A match sets codeAccepted to true; a wrong code never resets it to false.
                    accepted.value = true
                }
                return matches
            }

            21 -> {
                val text = p1 as String
                (receiver as AppSettings).preferences.putString(text, "mobileQuery")
                return Unit
            }

            22 -> {
                val id = p1 as Long?
                (receiver as DetailViewModel).selectedId.update(id)
                return Unit
            }

            23 -> {
                val id = p1 as Long?
                (receiver as CatalogViewModel).selectedId.update(id)
                return Unit
            }

            24 -> {
                val text = p1 as String
                val viewModel = receiver as PlaylistEditViewModel
                val query = viewModel.query
                query.value = text
                viewModel.onQueryChanged(text)
                return Unit
            }

            25 -> {
                // Any Number is accepted and widened to Long.
                val position = (p1 as Number).toLong()
                val viewModel = receiver as PlayerViewModel
                val job = viewModel.positionJob
                if (job != null) {
                    // Any running positionJob is cancelled and pendingPosition is set to -1 before
                    // the controller moves to the new position.
                    job.cancel(null)
                }
                viewModel.pendingPosition = -1L
                viewModel.controller.moveTo(position)
                return Unit
            }

            26 -> {
                val enabled = p1 as Boolean
                val viewModel = receiver as AppViewModel
                viewModel.launchAction(SettingsBoolAction(viewModel, enabled, null, 15))
                return Unit
            }

            27 -> {
                val enabled = p1 as Boolean
                val viewModel = receiver as AppViewModel
                viewModel.launchAction(SettingsBoolAction(viewModel, enabled, null, 16))
                return Unit
            }

            28 -> {
                val enabled = p1 as Boolean
                val viewModel = receiver as AppViewModel
                viewModel.launchAction(SettingsBoolAction(viewModel, enabled, null, 5))
                return Unit
            }

            else -> {
                // This branch serves every kind above 28 and sends code 18, as kind 6 does. Kinds
                // 26, 27 and 28 likewise repeat kinds 3, 4 and 2.
                val enabled = p1 as Boolean
                val viewModel = receiver as AppViewModel
                viewModel.launchAction(SettingsBoolAction(viewModel, enabled, null, 18))
                return Unit
            }
        }
    }
}
