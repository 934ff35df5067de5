/*
 * Runs one of 29 small UI actions, chosen by caseIndex and fixed when the callback is built, each
 * casting owner and state to the types that branch expects. The two secondary constructors fix the
 * index at 16 and 28 and place their arguments into owner and state. Most branches forward to a
 * view model, a MutableState or a captured lambda and return Unit. Only cases 3 and 18 return a
 * built value: a descriptor and a name-to-index map.
 */
package app.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.account.AccountViewModel
import app.appearance.ThemeOption
import app.data.model.Channel
import app.data.model.FilterOption
import app.data.model.ProxyEntry
import app.data.model.Source
import app.data.model.TimeSelection
import app.hiderules.HideRulesViewModel
import app.hiderules.RuleDraft
import app.hiderules.RuleEditorState
import app.home.HomeViewModel
import app.jobs.HideRuleJob
import app.library.LibraryImportJob
import app.library.LibraryViewModel
import app.library.SourceListViewModel
import app.multi.DividerKt
import app.playback.PlaybackController
import app.player.PlayerOverlay
import app.player.ui3.PlayerViewModel
import app.playerstate.PlaybackStatus
import app.prefs.PreferencesViewModel
import app.ui2.ToastHandler
import app.ui2.ContextCallback
import app.ui2.ScreenEntry
import com.telvivik.player.R
import com.telvivik.player.data.hide.HiddenItem
import com.telvivik.player.data.local.entity.HideRuleEntity
import com.telvivik.player.data.renew.RenewalPlan
import com.telvivik.player.data.servers.ServerEntry
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor

/** Small callbacks selected by [caseIndex]; [owner] and [state] hold the captured values. */
class ActionCallback2(
    val owner: Any?,
    val state: Any?,
    val caseIndex: Int
) : () -> Any {

    /**
     * The MutableState becomes owner and the string becomes state, so case 16 writes the string
     * into that state.
     */
    constructor(state: String, owner: MutableState<String>) : this(owner, state, 16)

    /**
     * Only the launcher and the context are kept; case 28 launches with the first and uses the
     * second for the failure toast.
     */
    constructor(source: q.f_2, owner: d.h_2, state: Context) : this(owner, state, 28)

    /**
     * The casts run only here, so a callback built with arguments of the wrong types fails with
     * ClassCastException when invoked, not when constructed.
     */
    override fun invoke(): Any {
        when (caseIndex) {
            0 -> (owner as TextEntryActions).onConfirm.invoke(state as String)
            1 -> (owner as ProxyEditor).onSave.invoke(state as ProxyEntry)
            2 -> (owner as Function1<Any?, Any?>).invoke(PlaybackConfig(1, state as ConfirmDialogState))
            3 -> {
                // Builds a descriptor named by the state string with one element per entry of the
                // owner's values, in their order, each added under its name with false.
                val enumSerializer = owner as H4.y_2
                val values = enumSerializer.a
                val descriptor: H4.c0_2 = H4.x_2(state as String, values.size)
                for (entry in values) {
                    descriptor.m(entry.name, false)
                }
                return descriptor
            }
            4 -> {
                val status = owner as PlaybackStatus
                // Playback starts only when the status is ready and not already playing; otherwise
                // the call does nothing.
                if (status.isReady && !status.isPlaying) (state as PlaybackController).start()
            }
            5 -> (state as MutableState<Any?>).value = owner as Channel
            6 -> PlayerViewModel.playDefault(owner as PlayerViewModel, state as Channel, 0L, true, 2)
            7 -> {
                val context = state as Context
                val callback = ContextCallback(context, 0)
                val viewModel = owner as LibraryViewModel
                // The import runs in the view model's scope, so it is cancelled when that view
                // model is cleared.
                viewModel.viewModelScope.launch(block = LibraryImportJob(viewModel, callback, null))
            }
            8 -> {
                // The flag is set to false before the refresh starts, not after it finishes.
                DividerKt.setBoolean(state as MutableState<Boolean>, false)
                (owner as LibraryViewModel).refresh()
            }
            9 -> (state as MutableState<Any?>).value = owner as ScreenEntry
            10 -> {
                (owner as AccountViewModel).dismiss()
                (state as Function1<Any?, Any?>).invoke("settings")
            }
            11 -> {
                (owner as HomeViewModel).closeMenu()
                (state as Function0<Any?>).invoke()
            }
            12 -> {
                // If the state holds null, no source is selected and the call does nothing.
                val currentValue = (state as MutableState<Any?>).value as Source?
                if (currentValue != null) {
                    (owner as SourceListViewModel).select(currentValue, false)
                }
            }
            13 -> {
                (owner as PlayerOverlay).hide()
                (state as Function0<Any?>).invoke()
            }
            14 -> (state as MutableState<Any?>).value = owner as FilterOption
            15 -> {
                // Reads the current flag and passes its negation; this branch never writes the
                // state itself.
                val enabled = !((state as MutableState<Any?>).value as Boolean)
                (owner as PreferencesViewModel).setEnabled(enabled)
            }
            16 -> (owner as MutableState<Any?>).value = state as String
            17 -> {
                val selectedTime = (owner as TimeSelection).selectedTime
                (state as MutableState<Any?>).value = selectedTime
            }
            18 -> {
                // Maps every accepted JSON name (aliases included) of each element to its index.
                val map = LinkedHashMap<String, Int>()
                val json = state as I4.b_2
                val descriptor = owner as SerialDescriptor
                // Names are lowercased with Locale.ROOT only when both the configuration flag and
                // the descriptor kind check hold.
                val lowercase = json.a.m && descriptor.kind == F4.j_2.o
                J4.w_2.n(json, descriptor)
                val length = descriptor.elementsCount
                for (index in 0 until length) {
                    val annotations = ArrayList<Any?>()
                    for (annotation in descriptor.getElementAnnotations(index)) {
                        if (annotation is I4.p_2) {
                            annotations.add(annotation)
                        }
                    }
                    // Aliases are used only when exactly one matching annotation is present; with
                    // zero or several, this element gets no aliases.
                    val jsonNames = (if (annotations.size == 1) annotations[0] else null) as I4.p_2?
                    if (jsonNames != null) {
                        val aliases = jsonNames.names()
                        if (aliases != null) {
                            for (alias in aliases) {
                                w4Put(map, descriptor, if (lowercase) alias.lowercase(Locale.ROOT) else alias, index)
                            }
                        }
                    }
                    // The element's own name is added only in the lowercase case; otherwise it is
                    // null and skipped. For example, lowercase with aliases "Id" and "KEY" on
                    // element 0 gives id=0, key=0, plus that element's lowercased name mapped to
                    // 0.
                    val elementName = if (lowercase) descriptor.getElementName(index).lowercase(Locale.ROOT) else null
                    if (elementName != null) {
                        w4Put(map, descriptor, elementName, index)
                    }
                }
                // An empty result becomes emptyMap; otherwise the LinkedHashMap keeps insertion
                // order: aliases first, then names, element by element.
                return if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            19 -> (owner as HideRulesViewModel).toggleItem(state as HiddenItem)
            20 -> (owner as HideRulesViewModel).editorState.n(null, state as RuleEditorState)
            21 -> {
                val cfg = state as RuleDraft
                val vm = owner as HideRulesViewModel
                // The job receives the draft's name and value, not the draft object.
                vm.launchJob(1, HideRuleJob(vm, cfg.name, cfg.value, null, 3), false)
            }
            22 -> {
                val vm = owner as HideRulesViewModel
                vm.launchJob(1, SettingsRuleTask(vm, state as HideRuleEntity, null, 11), false)
            }
            23 -> (owner as Function1<Any?, Any?>).invoke((state as ServerEntry).getServer().id)
            24 -> {
                val onConfirm = (owner as ConfirmDialogState).onConfirm
                val dialogState = state as MutableState<DialogRequest?>
                val value = dialogState.value
                onConfirm.invoke()
                // The dialog is cleared only if onConfirm left the same request in place; if the
                // confirm action opened a new dialog, that one stays.
                if (dialogState.value === value) {
                    dialogState.value = null
                }
            }
            25 -> (state as MutableState<Any?>).value = (owner as SettingsTab).name
            26 -> (owner as Function1<Any?, Any?>).invoke(state as ThemeOption)
            27 -> {
                val account = owner as AccountViewModel
                account.dismiss()
                // The account view is dismissed before the plan is selected.
                account.selectPlan(state as RenewalPlan)
            }
            28 -> {
                val launcher = owner as d.h_2
                val result = runCatching { launcher.C(arrayOf("*/*")) }
                if (result.exceptionOrNull() != null) {
                    val context = state as Context
                    val message = context.getString(R.string.message_no_folder_picker)
                    ToastHandler.show(context, message)
                }
            }
            else -> (owner as Function1<Any?, Any?>).invoke(state as HiddenItem)
        }
        return Unit
    }

    /**
     * Every name-to-index insertion in case 18 goes through this single helper.
     */
    private fun w4Put(map: MutableMap<String, Int>, descriptor: SerialDescriptor, name: String, index: Int) {
        J4.w_2.e(map, descriptor, name, index)
    }
}
