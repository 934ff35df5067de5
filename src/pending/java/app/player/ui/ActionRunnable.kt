/*
 * Packs the small click and callback bodies of the player screens into one function object. The
 * integer kind picks a branch of invoke, and the three fields hold whatever that branch needs,
 * such as a view model, a MutableState to write or a callback to call. Each branch casts its
 * fields to the types it expects, so a constructor call must pair a kind with matching values or
 * invoke throws ClassCastException. Most branches write to states, start tasks with
 * Builders.launch or call a captured callback, then return Unit. Kinds 21 and 24 return a value
 * instead.
 */
package app.player.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.viewModelScope

import catalog.CatalogEntry
import catalog.CatalogState

import channels.ChannelItem
import app.channels2.ChannelsViewModel

import collectionutils.MapLookup

import com.telvivik.player.data.hide.TagSummary
import com.telvivik.player.data.playlist.edit.PlaylistEdit
import com.telvivik.player.data.renew.RenewPlan
import com.telvivik.player.data.repository.ChannelRepository

import common.ProgramDetails
import common.ProgramEntry
import common.StreamRef

import concurrency.Builders

import editor.EditorSaveTask
import editor.EditorViewModel

import app.data.model.Channel
import entities.ContentItem
import entities.MediaItem
import entities.NumericOption

import focus.FocusTarget

import guide.GuideFinishTask
import guide.GuidePrepareTask
import guide.GuideProgramTask
import guide.GuideViewModel

import handlers.EntryOpener

import app.hide.ui.HideItemKey
import hiding.HideTarget

import nav.BackStackEntry
import nav.GraphDestination
import nav.Navigator

import notices.ClearAction
import notices.Notices

import panel.PanelItemTask
import panel.PanelMode
import panel.PanelNoteTask
import panel.PanelNotesViewModel
import panel.PanelUiState
import panel.PanelViewModel

import prefs.PreferencesViewModel

import promoactions.PromoHandler

import promos.PromoBanner

import refresh.ListViewModel

import app.navigation.ContentRouteViewModel
import route.ExitTask
import app.navigation.RefreshDataCollector

import runtime.MutableState

import scopes.ScopeHandle

import app.ui2.CatchupViewModel
import app.ui2.ItemUpdateCoroutine
import app.ui2.NavGraphKt
import search.SearchTask

import app.ui.hide.ChannelSelection
import selection.OptionsDialog
import selection.SelectionAction
import selection.SelectionState
import selection.SelectionViewModel

import util.Urls

/**
 * Function object whose [invoke] body is selected by [kind]; it works on [captured], [first] and [second].
 */
class ActionRunnable(
    @JvmField val captured: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int,
) : Function0<Any?> {

    /**
     * Argument order differs from the primary constructor: the state goes into first and captured
     * stays captured, so ActionRunnable(3, s, p, t) builds the same object as ActionRunnable(p, s,
     * t, 3).
     */
    constructor(kind: Int, state: MutableState, captured: Any?, second: Any?) : this(captured, state, second, kind)

    /**
     * Builds a kind 27 runnable: the channel item becomes captured, the state becomes first and
     * the three-argument callback becomes second.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        viewModel: ChannelsViewModel,
        item: ChannelItem,
        state: MutableState,
        callback: Function3<Any?, Any?, Any?, Any?>,
    ) : this(item, state, callback, 27)

    /**
     * State values are read when invoke runs, not when the object is built, so each call sees the
     * latest values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Both states must hold strings at call time; a null value fails the cast before
            // submit is reached.
            val name = (first as MutableState).value as String
            val link = (second as MutableState).value as String
            (captured as EntryForm).submit(name, link)
            Unit
        }
        1 -> {
            val viewModel = captured as GuideViewModel
            // The prepare task is started before the callback, which gets the stream id taken from
            // the StreamRef in second.
            Builders.launch(viewModel.viewModelScope, null, 0, GuidePrepareTask(viewModel, null), 3)
            val streamId = (second as StreamRef).streamId
            (first as (Any?) -> Any?)(streamId)
            Unit
        }
        2 -> {
            val viewModel = captured as GuideViewModel
            Builders.launch(viewModel.viewModelScope, null, 0, GuideProgramTask(viewModel, null), 3)
            val entry = first as ProgramEntry
            val channelId = entry.channelId
            // Both the channel id and the name must be present, or the callback is skipped while
            // the prepare task has still been started. Example: id 42 and name "News" call
            // second(42L, "News").
            if (channelId != null) {
                val longValue: Long = channelId.toLong()
                val channelName = entry.channelName
                if (channelName != null) {
                    (second as (Any?, Any?) -> Any?)(longValue, channelName)
                }
            }
            Unit
        }
        3 -> {
            val value = (first as MutableState).value as String
            // Stores the negation of the predicate's answer for the current text: if captured
            // returns true for "abc", second becomes false.
            val flipped = !((captured as (Any?) -> Any?)(value) as Boolean)
            (second as MutableState).value = flipped
            Unit
        }
        4 -> {
            val routes = NavGraphKt.routes
            (first as MutableState).value = false
            (second as MutableState).value = false
            val viewModel = captured as CatchupViewModel
            // After both flags are lowered, an empty query is written under the "mobileQuery" key,
            // then the selected result is cleared and search mode is left.
            viewModel.queryStore.put("", "mobileQuery")
            viewModel.selectResult(null)
            viewModel.setSearching(false)
            Unit
        }
        // Clears the state in first, then hands the MediaItem in second to the callback.
        5 -> {
            (first as MutableState).value = null
            (captured as (Any?) -> Any?)(second as MediaItem)
            Unit
        }
        6 -> {
            val item = first as MediaItem
            val viewModel = captured as CatchupViewModel
            // Starts a search with the item's title, then passes the same item to the callback.
            viewModel.launchTask(SearchTask(viewModel, item.title, null, 1))
            (second as (Any?) -> Any?)(item)
            Unit
        }
        7 -> {
            val optionValue = (second as NumericOption).value
            val viewModel = captured as PreferencesViewModel
            val selected: Int? = optionValue
            val flow = viewModel.selectedOption
            // The chosen numeric option is pushed into the selectedOption flow before the flag in
            // first is set to false.
            flow.updateState(null, selected)
            (first as MutableState).value = false
            Unit
        }
        8 -> {
            (captured as ClearAction).perform()
            val state = first as MutableState
            val count = ItemUpdateCoroutine.count
            state.value = false
            val context = second as Context
            // After the clear action has run and the flag is lowered, shows a notice built from a
            // fixed string resource.
            val message = context.getString(2131689634)
            Notices.show(context, message)
            Unit
        }
        9 -> {
            val viewModel = captured as EditorViewModel
            val edit = second as PlaylistEdit
            // Starts the save task with the edit in the editor's scope, then clears the state in
            // first.
            Builders.launch(viewModel.viewModelScope, null, 0, EditorSaveTask(viewModel, edit, null), 3)
            (first as MutableState).value = null
            Unit
        }
        10 -> {
            val viewModel = captured as PanelViewModel
            val channel = second as Channel
            // Starts PanelItemTask for the channel, then clears the state in first.
            Builders.launch(viewModel.viewModelScope, null, 0, PanelItemTask(null, channel, viewModel), 3)
            (first as MutableState).value = null
            Unit
        }
        11 -> {
            // Any Number held in the two states is converted to Long before the callback: Int 5
            // and 10 become (5L, 10L).
            val fromValue: Long = ((first as MutableState).value as Number).toLong()
            val toValue: Long = ((second as MutableState).value as Number).toLong()
            (captured as (Any?, Any?) -> Any?)(fromValue, toValue)
            Unit
        }
        // Lowers the flag in first before the list view model renews with the RenewPlan.
        12 -> {
            (first as MutableState).value = false
            (captured as ListViewModel).renew(second as RenewPlan)
            Unit
        }
        13 -> {
            val entry = captured as CatalogEntry
            // The entry is opened only when it is enabled and the catalog state is not loading;
            // otherwise invoke does nothing.
            if (!entry.disabled && !((first as MutableState).value as CatalogState).isLoading()) {
                (second as EntryOpener).open(entry)
            }
            Unit
        }
        // A non-null ContentItem goes to the callback; a null one sets the flag in first to true
        // instead.
        14 -> {
            val item = captured as ContentItem?
            if (item != null) {
                (second as (Any?) -> Any?)(item)
            } else {
                (first as MutableState).value = true
            }
            Unit
        }
        // Clears first and stores the HideTarget in second.
        15 -> {
            (first as MutableState).value = null
            (second as MutableState).value = captured as HideTarget
            Unit
        }
        16 -> {
            // Takes the key out of the HideItemKey; kind 17 makes the same call with a plain
            // string key.
            val key = (first as HideItemKey).key
            (captured as SelectionViewModel).applyAction(key, second as SelectionAction)
            Unit
        }
        17 -> {
            (captured as SelectionViewModel).applyAction(first as String, second as SelectionAction)
            Unit
        }
        18 -> {
            val viewModel = captured as GuideViewModel
            Builders.launch(viewModel.viewModelScope, null, 0, GuidePrepareTask(viewModel, null), 3)
            // The callback gets the stream id only when the program details carry a stream.
            val stream = (first as ProgramDetails).stream
            if (stream != null) {
                (second as (Any?) -> Any?)(stream.streamId)
            }
            // The finish task is started whether or not a stream was found, so within this branch
            // prepare and finish are always launched together.
            Builders.launch(viewModel.viewModelScope, null, 0, GuideFinishTask(viewModel, null), 3)
            Unit
        }
        19 -> {
            val viewModel = captured as ContentRouteViewModel
            val navigator = first as Navigator
            val scope = second as ScopeHandle
            // Marks the route as leaving and starts the refresh collector before any navigation
            // decision.
            viewModel.leaving = true
            Builders.launch(viewModel.viewModelScope, null, 0, RefreshDataCollector(viewModel, null), 3)
            // Skip the current entry and look for the previous one that is not a graph.
            val iterator = navigator.backStack.reversed().iterator()
            if (iterator.hasNext()) {
                iterator.next()
            }
            // Example: a back stack of Home, a graph node and Detail reads reversed as Detail,
            // graph node, Home. Detail is skipped, the graph node is passed over and Home is
            // found, so the stack is popped.
            val previous = iterator.asSequence().firstOrNull { (it as BackStackEntry).destination !is GraphDestination }
            if (previous != null) {
                navigator.popBackStack()
            } else {
                // With no earlier non-graph entry, for example a back stack that holds only the
                // current screen, ExitTask is launched in the given scope rather than in the view
                // model's scope.
                Builders.launch(scope, null, 0, ExitTask(navigator, viewModel, null), 3)
            }
            Unit
        }
        20 -> {
            // Copies the string in the pair's second slot into first and clears second.
            val text = (captured as Pair<*, *>).second as String
            (first as MutableState).value = text
            (second as MutableState).value = null
            Unit
        }
        // Returns whatever ChannelRepository.resolve gives for the pair and the string.
        21 -> ChannelRepository.resolve(captured as ChannelRepository, first as Pair<*, *>, second as String)
        22 -> {
            val context = second as Context
            val banner = captured as PromoBanner
            val link = banner.link
            // A blank link, or one that Urls.isValid rejects, does nothing.
            if (!link.isBlank()) {
                val handler = first as PromoHandler
                if (Urls.isValid(link)) {
                    try {
                        // A failure to record the banner in history is discarded, so the link is
                        // still opened.
                        handler.history.record(banner)
                    } catch (error: Throwable) {
                    }
                    try {
                        // Starts a view intent for the link with the flag value given to addFlags.
                        // Any throwable is discarded, for example when no activity can handle the
                        // link.
                        context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(link))
                            .addFlags(268435456))
                    } catch (error: Throwable) {
                    }
                }
            }
            Unit
        }
        23 -> {
            val value = (first as MutableState).value as String
            val viewModel = captured as PanelNotesViewModel
            // Reads the channel from the current panel UI state; without a channel no note is
            // saved.
            val channel = (viewModel.uiState.value as PanelUiState).channel
            if (channel != null) {
                // Example: "  hi " is saved as "hi", while "   " trims to empty and nothing is
                // saved. The mode returns to CONTROLS in every case.
                val note = value.trim()
                if (!note.isBlank()) {
                    Builders.launch(viewModel.viewModelScope, null, 0, PanelNoteTask(viewModel, channel, note, null), 3)
                }
            }
            (second as MutableState).value = PanelMode.CONTROLS
            Unit
        }
        24 -> {
            // Returns the stored focus target when there is one. Otherwise it looks up the current
            // channel selection in the map and casts the result to FocusTarget.
            val target = (captured as SelectionState).focusTarget
            if (target == null) {
                MapLookup.valueFor((first as MutableState).value as ChannelSelection, second as Map<*, *>) as FocusTarget
            } else {
                target
            }
        }
        25 -> {
            val tags = captured as ArrayList<*>
            val labels = tags.map { (it as TagSummary).label() }
            val current = second as TagSummary
            val selected = current.label()
            val indexOf = labels.indexOf(current.label())
            // A current label that is not in the list falls back to index 0: with labels A, B and
            // C, current B gives index 1 and current Z gives 0.
            val dialog = OptionsDialog(2, selected, labels, if (indexOf < 0) 0 else indexOf, false)
            (first as SelectionState).show(dialog)
            Unit
        }
        // Keeps the selected ChannelItem in first and clears second.
        26 -> {
            (first as MutableState).value = captured as ChannelItem
            (second as MutableState).value = null
            Unit
        }
        27 -> {
            (first as MutableState).value = null
            val item = captured as ChannelItem
            // Resolves the target to get a Long id. If there is no target or no id, the callback
            // is not called, though first has already been cleared.
            val target = ChannelsViewModel.resolveTarget(item)
            val id: Number? = if (target != null) target.first as Long? else null
            if (id != null) {
                val longId: Long = id.toLong()
                val nameTarget = ChannelsViewModel.resolveTarget(item)
                // The name comes from a second resolution of the same item and falls back to the
                // item's own name when that part is null.
                val name = (nameTarget?.second as String?) ?: item.name
                (second as (Any?, Any?, Any?) -> Any?)(longId, name, null)
            }
            Unit
        }
        // Same pattern as kind 26, but with a MediaItem.
        28 -> {
            (first as MutableState).value = captured as MediaItem
            (second as MutableState).value = null
            Unit
        }
        else -> {
            (first as MutableState).value = null
            // Any kind outside 0 to 28 lands here: first is cleared and the callback receives the
            // item's id, a null and the item's extra value.
            val item = second as MediaItem
            val id = item.id
            val extra = item.extra
            (captured as (Any?, Any?, Any?) -> Any?)(id, null, extra)
            Unit
        }
    }
}
