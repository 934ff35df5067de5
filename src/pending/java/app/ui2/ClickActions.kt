/*
 * Provides a click handler whose behaviour depends on which constructor built it. In mode 0, resId
 * names a menu action on a ChannelRepository: the handler clears settingsState, then either passes
 * the repository id to onInvoke, sends a stop-recording intent, stores the repository in one of
 * three MutableStates, or launches a coroutine on the RecordingViewModel. In mode 1, resId is a
 * list position: the handler picks a neighbouring reminder, calls b() on a looked-up or fallback
 * f0.n_2, records the clicked reminder's id and passes a string key to onInvoke. The fields are
 * typed loosely and cast in invoke, so each field's meaning depends on the mode.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import alerts.reminder.ProgramReminder
import alerts.reminder.SettingsHolder
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.channels.ui.PositionLoader
import app.channels.ui.ProgressSaver
import app.channels.ui.RecordingViewModel
import app.data.model.ChannelRepository
import com.telvivik.player.R
import com.telvivik.player.player.recording.RecordingService
import kotlinx.coroutines.launch

class ClickActions : () -> Unit {
    val mode: Int
    val resId: Int
    val onInvoke: (Any?) -> Unit
    /**
     * This field holds a SettingsHolder in mode 1 and a ChannelRepository in mode 0.
     */
    val state: Any?
    val model: Any?
    val settingsState: MutableState<Any?>
    /**
     * This field holds the String passed to onInvoke in mode 1 and a MutableState in mode 0.
     */
    val playlistState: Any?
    val favoritesState: Any?
    val historyState: Any?

    // Constructor A (mode 1)
    constructor(resId: Int, state: SettingsHolder, model: ProgramReminder, onInvoke: (Any?) -> Unit, playlistState: String, settingsState: MutableState<Any?>, favoritesState: HashMap<*, *>, historyState: f0.n_2?) {
        this.mode = 1
        this.resId = resId
        this.state = state
        this.model = model
        this.onInvoke = onInvoke
        this.playlistState = playlistState
        this.settingsState = settingsState
        this.favoritesState = favoritesState
        this.historyState = historyState
    }

    // Constructor B (mode 0)
    constructor(resId: Int, onInvoke: (Any?) -> Unit, state: ChannelRepository, model: RecordingViewModel, settingsState: MutableState<Any?>, playlistState: MutableState<Any?>, favoritesState: MutableState<Any?>, historyState: MutableState<Any?>) {
        this.mode = 0
        this.resId = resId
        this.onInvoke = onInvoke
        this.state = state
        this.model = model
        this.settingsState = settingsState
        this.playlistState = playlistState
        this.favoritesState = favoritesState
        this.historyState = historyState
    }

    override fun invoke() {
        val settings = settingsState
        val resId = resId

        if (mode == 0) {
            // The state is cleared before any resId test, so it ends up null even when resId
            // matches no action.
            settings.value = null
            val repo = state as ChannelRepository
            val id = repo.id
            // The tests stop at the first match. The seed_channel action never needs the view
            // model, so model is cast only after this test fails.
            if (resId == R.string.seed_channel) {
                onInvoke(id)
                return
            }
            val vm = model as RecordingViewModel
            if (resId == R.string.catchup_play) {
                val env = vm.environment
                val ctx: Context = env.context
                // The intent carries the repository id as recordingId. Any Throwable from
                // O3.c_2.j0 is swallowed, so a failed send still returns normally.
                val intent = Intent(ctx, RecordingService::class.java)
                    .setAction("com.telvivik.player.RECORD_STOP")
                    .putExtra("recordingId", id)
                try {
                    O3.c_2.j0(ctx, intent)
                } catch (ignored: Throwable) {
                }
                return
            }
            if (resId == R.string.storage_summary_clear) {
                (playlistState as MutableState<Any?>).value = repo
                return
            }
            if (resId == R.string.storage_clear_all) {
                // ProgressSaver here and PositionLoader below both receive null, the repository
                // and the view model, and both run in viewModelScope.
                vm.viewModelScope.launch(block = ProgressSaver(null, repo, vm))
                return
            }
            if (resId == R.string.bug_report_idle) {
                vm.viewModelScope.launch(block = PositionLoader(null, repo, vm))
                return
            }
            if (resId == R.string.proxy_rtsp_conn_unit) {
                (favoritesState as MutableState<Any?>).value = repo
                return
            }
            if (resId == R.string.status_disabled) {
                (historyState as MutableState<Any?>).value = repo
                return
            }
            // An unmatched resId has no effect beyond the earlier clear of settingsState.
            return
        }

        // Focus the next entry, or the previous one when there is no next, before leaving
        val list = settings
        // settingsState must hold a List of ProgramReminder. For resId 2 this takes index 3,
        // falling back to index 1 when the list has only 3 entries. For resId 0 in a one-entry
        // list, both lookups give null.
        val rem = (list.value as List<*>).getOrNull(resId + 1) as ProgramReminder?
            ?: (list.value as List<*>).getOrNull(resId - 1) as ProgramReminder?

        var block: f0.n_2? = null
        if (rem != null) {
            val key = rem.id
            // The neighbour's id is used to look up an f0.n_2 in the favoritesState map. A missing
            // key leaves block null.
            block = (favoritesState as HashMap<*, *>)[key] as f0.n_2?
        }
        // When there is no neighbour or the map has no entry, historyState is used. If that is
        // also null, nothing is called.
        val target = if (block != null) block else historyState as f0.n_2?
        if (target != null) {
            try {
                // Failures from b() are swallowed, so the id update and the callback below still
                // run.
                target.b()
            } catch (ignored: Throwable) {
            }
        }

        val item = model as ProgramReminder
        val holder = state as SettingsHolder
        // Passes this click's own reminder id, not the neighbour's, with the key Settings.
        holder.stateHandle.d(item.id, "Settings")

        val changeCallback = onInvoke
        val playlistKey = playlistState as String
        // onInvoke receives the string that was stored as playlistState, not the reminder.
        changeCallback(playlistKey)
    }
}
