/*
 * Packs several small UI callbacks into one no-argument function. The constructor captures a
 * target, an argument and a kind, and invoke casts both values to the types that kind expects and
 * acts on them. Kind 5 returns a Boolean and every other kind returns Unit. A mismatched kind and
 * values fail with a ClassCastException when invoked, not when built.
 */
package app.ui.hide

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.cast.CastingConnection
import app.data.ChannelItem
import app.remote.PersistPairedDevices
import app.remote.DraroVioPairingServer
import app.remote.DraroVioState
import app.ui.draft.DraftViewModel
import com.telvivik.player.data.hide.TagSummary
import kotlinx.coroutines.runBlocking

/**
 * A no-argument action over two captured values; [kind] selects what it does.
 */
internal class ActionRunnable(
    val target: Any?,
    val argument: Any?,
    val kind: Int,
) : Function0<Any?> {

    /**
     * Builds kind 8, capturing the state as target and the requester as argument.
     */
    constructor(state: DraroVioState, interaction: x.q_2?, requester: FocusRequester) : this(state, requester, 8)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val state = target as HideListState
            // Clears any error first, then publishes the loading state carried in argument.
            state.setErrorState(null)
            state.loadingState.value = argument as HideViewModel.LoadingState
            Unit
        }
        1 -> {
            @Suppress("UNCHECKED_CAST")
            (target as (Any?) -> Unit).invoke(argument)
            Unit
        }
        2 -> {
            @Suppress("UNCHECKED_CAST")
            (target as (Any?) -> Unit).invoke(argument)
            Unit
        }
        3 -> {
            val summary = argument as TagSummary
            val title = summary.title
            // Reduces the hidden count to a flag: 3 hidden gives 1, 0 gives 0.
            val hasHidden = if (summary.hiddenCount > 0) 1 else 0
            (target as HideListState).setPageState(TagMerger(2, hasHidden, title))
            Unit
        }
        4 -> {
            val channel = argument as HideViewModel.TagChannel
            // Throws NoSuchElementException when no selection has the channel's key, since
            // findByKey uses first.
            val selection = RuleKindFinder.findByKey(channel.kindKey)
            (target as HideViewModel).setSearchQuery(selection, channel.query)
            Unit
        }
        5 -> {
            // True when the first loaded item carries the given id
            val items = target as J1.c_2
            var matches = false
            if (items.c() > 0) {
                val first = items.d().get(0) as ChannelItem?
                if (first?.id == argument as String?) matches = true
            }
            matches
        }
        6 -> {
            @Suppress("UNCHECKED_CAST")
            (argument as MutableState<Any?>).value = null
            (target as CastingConnection).session.stop()
            Unit
        }
        7 -> {
            // Removes the paired phone with this id and persists the change when one was removed
            val id = argument as String?
            val server = target as DraroVioPairingServer
            val store = server.deviceStore
            // Only the lookup and removal run under the store's lock; with duplicate ids only the
            // first match is removed.
            val removed = synchronized(store) {
                val index = store.phones.indexOfFirst { it.id == id }
                if (index < 0) null else store.phones.removeAt(index)
            }
            if (removed != null) {
                runBlocking(block = PersistPairedDevices(server))
            }
            // The server is refreshed even when no phone matched.
            server.refresh()
            Unit
        }
        8 -> {
            val requester = argument as FocusRequester
            val state = target as DraroVioState
            state.connecting.value = false
            // A failing focus request is swallowed so the action still returns Unit.
            kotlin.runCatching { requester.requestFocus() }
            Unit
        }
        else -> {
            // Any kind outside 0 to 8 lands here and replaces the draft with a copy holding the
            // new text, keeping its other fields.
            val owner = (target as DraftViewModel).draftFlow
            val current = owner.value
            owner.value = current.copy(text = argument as String)
            Unit
        }
    }
}
