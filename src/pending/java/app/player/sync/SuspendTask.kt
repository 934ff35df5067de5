/*
 * Implements a single FlowCollector whose emit picks one of many unrelated handlers by the integer
 * kind. Some handlers transform a value and pass it to a downstream collector held in primary,
 * some write text or flags into a Compose MutableState, and some drive interaction, ripple or
 * animation state. Because primary and secondary are untyped, each branch casts them to the types
 * its kind expects, so pairing a kind with the wrong field values fails with a ClassCastException
 * on the first emit. Branches 11, 16, 18 and 25 hand their value to the suspend helpers at the end
 * of the class.
 */
package app.player.sync

import E.j0_2
import android.content.res.Resources
import android.os.Build
import android.os.StatFs
import android.util.Log
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.Preferences
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import app.ui.hide.ChannelHideViewModel
import arrangement.Cleaning
import arrangement.Connecting
import arrangement.Counted
import arrangement.Done
import arrangement.Finishing
import arrangement.Loading
import arrangement.Pending
import arrangement.Processing
import arrangement.ProgressLabels
import arrangement.ProgressStatus
import arrangement.Saving
import arrangement.Starting
import arrangement.Updated
import catalog.CatalogItemMapper
import catalog.CatalogViewModel
import com.telvivik.player.data.arrange.ContentEditIndex
import com.telvivik.player.data.repository.ChannelRepository
import app.errors.ErrorMapper
import app.details.DetailViewModel
import details.RelatedSeriesViewModel
import events.ResultEvent
import format.TimeFormatter
import history.HistoryKeys
import history.HistoryStore
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.LiveViewModel
import app.data.model.Channel
import model.ContentItem
import app.player2.PlaybackUiState
import app.player.ui3.PlayerViewModel
import app.player.ui3.ServerCheckJob
import prefetch.ImagePrefetcher
import app.channels.ui.RecordingViewModel
import app.channels.ui.StorageStats
import alerts.reminder.SeriesSync
import alerts.reminder.SortComparator
import text.formatCount

/**
 * Flow collector whose behaviour is selected by [kind]; [primary] and [secondary]
 * hold the values the collector works with.
 */
class SuspendTask(
    val primary: Any?,
    val secondary: Any?,
    val kind: Int
) : FlowCollector<Any?> {

    /**
     * Sets kind 11 and places the flag and the SeriesSync where applySeriesFilter reads them: the
     * flag in primary and the SeriesSync in secondary.
     */
    constructor(flag: Ref.BooleanRef, scope: CoroutineScope, seriesSync: SeriesSync) : this(
        primary = flag,
        secondary = seriesSync,
        kind = 11
    )

    /**
     * Sets kind 23, with the predicate in primary and, in secondary, the ObjectRef that receives
     * the first value the predicate accepts.
     */
    constructor(predicate: suspend (Any?) -> Boolean, result: Ref.ObjectRef<Any?>) : this(
        primary = predicate,
        secondary = result,
        kind = 23
    )

    /**
     * Each upstream value is cast to the type its branch expects, so a value of another type
     * throws instead of being skipped; the next value is not delivered until this call returns.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                var flags = 0
                val interaction = value as Interaction
                val interactions = primary as o.x_2
                // Hover enter, focus and press events are passed to a themselves, while each end
                // event (exit, unfocus, release, cancel) is passed to c together with the start
                // interaction it refers to.
                if (interaction is HoverInteraction.Enter || interaction is FocusInteraction.Focus ||
                    interaction is PressInteraction.Press
                ) {
                    interactions.a(interaction)
                } else if (interaction is HoverInteraction.Exit) {
                    interactions.c(interaction.enter)
                } else if (interaction is FocusInteraction.Unfocus) {
                    interactions.c(interaction.focus)
                } else if (interaction is PressInteraction.Release) {
                    interactions.c(interaction.press)
                } else if (interaction is PressInteraction.Cancel) {
                    interactions.c(interaction.press)
                }
                // The flags are rebuilt from the listed entries on every event rather than
                // toggled. Example: entries HoverInteraction.Enter and PressInteraction.Press give
                // 2 or 4 = 6.
                val content = interactions.a
                val size = interactions.b
                val holder = secondary as j0_2
                // Bit flags: 1 = focused, 2 = hovered, 4 = pressed.
                for (index in 0 until size) {
                    val item = content[index] as Interaction
                    if (item is HoverInteraction.Enter) {
                        flags = flags or 2
                    } else if (item is FocusInteraction.Focus) {
                        flags = flags or 1
                    } else if (item is PressInteraction.Press) {
                        flags = flags or 4
                    }
                }
                // This runs for every event, even one that changes nothing, and passes 0 when no
                // entries are listed.
                holder.a.i(flags)
            }

            1 -> {
                val target = (value as g0.c_2).a
                val animatable = primary as r.b_2
                // The launched animation is chosen only when N holds for both the current and the
                // target value and e differs between them; in every other case the target is set
                // directly through f without animating.
                if (P1.b_2.N((animatable.e() as g0.c_2).a) && P1.b_2.N(target) &&
                    g0.c_2.e((animatable.e() as g0.c_2).a) != g0.c_2.e(target)
                ) {
                    (secondary as CoroutineScope).launch(
                        block = (I.E_2(animatable, target, null) as (suspend CoroutineScope.() -> Unit))
                    )
                } else {
                    animatable.f(g0.c_2(target))
                }
            }

            2 -> {
                // Passes both fields and the value unchanged to the static b on I1.B0.
                I1.B0.b(primary as I1.B0, secondary as I1.K, value as I1.A_2)
            }

            3 -> {
                val event = value as I1.X_2
                // Only the verbose message text is built here; nothing is written to the log.
                if (Build.ID != null && Log.isLoggable("Paging", 2)) {
                    Objects.toString(event)
                }
                val presenter = primary as J1.b_2
                val pagingData = secondary as I1.L0_2
                // withContext suspends emit until the block has finished on presenter.a, so the
                // next paging event is held back until this one is handled.
                withContext(
                    presenter.a,
                    I1.Q0_2(event, presenter, pagingData, null) as (suspend CoroutineScope.() -> Unit)
                )
            }

            4 -> {
                // Keeps the channels of the selected category, or all of them when none is selected.
                val categoryId = secondary as Long?
                val filtered = (value as List<Channel>).filter { channel ->
                    categoryId == null || channel.categoryId == categoryId
                }
                (primary as FlowCollector<Any?>).emit(filtered)
            }

            5 -> {
                val pagingData = value as I1.L0_2
                val mapper = CatalogItemMapper(secondary as CatalogViewModel, null)
                // Only the first component is wrapped with the catalog mapper; b and c pass
                // through unchanged.
                val mapped = I1.L0_2(I1.U0_2(pagingData.a, mapper, 0), pagingData.b, pagingData.c)
                (primary as FlowCollector<Any?>).emit(mapped)
            }

            6 -> {
                val status = value as ProgressStatus
                val resources = primary as Resources
                // The when is exhaustive over the ProgressStatus variants, so a new variant needs
                // a branch here and in kind 15. Counted uses the count both to pick the plural
                // form and, once formatted, as the text argument.
                val text = when (status) {
                    is Counted -> resources.getQuantityString(2131623952, status.count, formatCount(status.count))
                    is Pending -> if (status.count > 0) {
                        // A Pending count of 0 or less gives null, which clears the text held in
                        // secondary.
                        resources.getQuantityString(2131623953, status.count, formatCount(status.count))
                    } else {
                        null
                    }
                    Starting -> resources.getString(2131689912)
                    Connecting -> resources.getString(2131689913)
                    Loading -> resources.getString(2131690162)
                    Processing -> resources.getString(2131690164)
                    Saving -> resources.getString(2131690163)
                    Cleaning -> resources.getString(2131690166)
                    Finishing -> resources.getString(2131690165)
                    Done -> resources.getString(2131690167)
                    is Updated -> resources.getString(2131690161, TimeFormatter.format(status.time))
                }
                (secondary as MutableState<String?>).value = text
            }

            7 -> {
                val interaction = value as Interaction
                val ripple = primary as N.a_2
                if (interaction is PressInteraction.Press) {
                    // The container is created on the first press only and cached in k, so later
                    // presses reuse it.
                    var container = ripple.k
                    if (container == null) {
                        container = N.A_2.a(ripple.j)
                        ripple.k = container
                    }
                    // The host view obtained for this ripple is started with the press and the
                    // ripple's current values. It is then stored in l so that the release and
                    // cancel branches can call d on it.
                    val hostView = container.a(ripple)
                    hostView.b(
                        interaction,
                        ripple.f,
                        ripple.n,
                        ripple.o,
                        (ripple.h.value as h0.v).a,
                        (ripple.i.value as N.h_2).d,
                        ripple.p
                    )
                    ripple.l.value = hostView
                } else if (interaction is PressInteraction.Release) {
                    (ripple.l.value as N.t_2?)?.d()
                } else if (interaction is PressInteraction.Cancel) {
                    (ripple.l.value as N.t_2?)?.d()
                } else {
                    // Hover, focus and any other non-press interactions go to e together with the
                    // scope held in secondary.
                    ripple.e.c(interaction, secondary as CoroutineScope)
                }
            }

            8 -> {
                val interaction = value as Interaction
                val node = primary as N.w_2
                // Press, release and cancel events go to x0 when y is set and to z otherwise; all
                // other interactions go to a state layer.
                if (interaction is PressInteraction) {
                    if (node.y) {
                        node.x0(interaction)
                    } else {
                        node.z.a(interaction)
                    }
                } else {
                    var stateLayer = node.v_2
                    // The state layer is created on the first non-press interaction, and m is
                    // called on the node before the layer is cached in v_2.
                    if (stateLayer == null) {
                        stateLayer = N.D_2(node.u, node.r)
                        z0.f_2.m(node)
                        node.v_2 = stateLayer
                    }
                    stateLayer.c(interaction, secondary as CoroutineScope)
                }
            }

            9 -> {
                val preferences = value as Preferences
                val store = secondary as HistoryStore
                // A missing key decodes "[]", and any decoding or cast failure falls back to an
                // empty list, so the downstream collector receives a list for every preferences
                // update.
                val entries = runCatching {
                    store.json.b(preferences[HistoryKeys.ENTRIES] ?: "[]", store.serializer) as List<*>
                }.getOrDefault(emptyList<Any?>())
                (primary as FlowCollector<Any?>).emit(entries)
            }

            10 -> {
                val state = value as ConstraintsState
                val spec = secondary as WorkSpec
                (primary as OnConstraintsStateChangedListener).onConstraintsStateChanged(spec, state)
            }

            11 -> {
                applySeriesFilter(value as Set<String>)
            }

            12 -> {
                // Prefetches the images of the next 30 items after the given position.
                val offset = (value as Number).toInt()
                // Example: offset 10 over 50 items prefetches items 10 through 39. An offset past
                // the end gives an empty list, and a negative offset makes drop throw
                // IllegalArgumentException.
                val items = ((secondary as MutableState<*>).value as List<ContentItem>).drop(offset).take(30)
                val prefetcher = primary as ImagePrefetcher
                for (item in items) {
                    val url = prefetcher.imageUrl(item)
                    // Items without an image URL are skipped, and the rest are passed to K with
                    // their id.
                    if (url != null) {
                        P1.a_2.K(prefetcher.imageLoader, url, item.id)
                    }
                }
            }

            13 -> {
                val viewModel = secondary as RecordingViewModel
                val used = viewModel.storage.usedBytes()
                val storage = viewModel.storage
                // If resolving the directory or reading StatFs fails, total is reported as 0,
                // while used and available are still read.
                val total = runCatching {
                    val path = storage.directory().path
                    StatFs(path).totalBytes
                }.getOrDefault(0L)
                val available = storage.availableBytes()
                (primary as FlowCollector<Any?>).emit(StorageStats(used, total, available))
            }

            14 -> {
                val selectedIds = value as Set<*>
                val channels = ((secondary as LiveViewModel).repository as ChannelRepository).observeByType("LIVE")
                val collector = primary as FlowCollector<Any?>
                // first takes one snapshot of the live channels for each incoming selection, so
                // later repository changes do not show until the next selection set arrives.
                val selected = channels.first()
                    .filter { channel -> selectedIds.contains(channel.id) }
                    .sortedWith(SortComparator(1))
                collector.emit(selected)
            }

            15 -> {
                val status = value as ProgressStatus
                val labels = primary as ProgressLabels
                // Mirrors kind 6 but takes each text from ProgressLabels instead of Android
                // resources, with the same null for a Pending count of zero or less.
                val text = when (status) {
                    is Counted -> labels.counted(status.count)
                    is Pending -> if (status.count > 0) labels.pending(status.count) else null
                    Starting -> labels.starting
                    Connecting -> labels.connecting
                    Loading -> labels.loading
                    Processing -> labels.processing
                    Saving -> labels.saving
                    Cleaning -> labels.cleaning
                    Finishing -> labels.finishing
                    Done -> labels.done
                    is Updated -> labels.updated(TimeFormatter.format(status.time))
                }
                (secondary as MutableState<String?>).value = text
            }

            16 -> {
                buildCategoryIndex(value as ContentEditIndex)
            }

            17 -> {
                val holder = secondary as MutableState<String?>
                // A key missing from the map gives null, which clears the held text.
                holder.value = (primary as Map<*, *>)[value] as String?
            }

            18 -> {
                syncCollection(value as PlaybackUiState)
            }

            19 -> {
                // A null event does nothing. Otherwise the callback held in primary gets the item
                // name first, and then the no-argument callback in secondary runs.
                val event = value as ResultEvent?
                if (event is ResultEvent) {
                    ((primary as MutableState<*>).value as (Any?) -> Unit)(event.item.name)
                    ((secondary as MutableState<*>).value as () -> Unit)()
                }
            }

            20 -> {
                val event = value as ResultEvent?
                if (event is ResultEvent) {
                    val onMessage = (secondary as MutableState<*>).value as (Any?) -> Unit
                    // primary is the format pattern, and the item name is its only argument.
                    onMessage(String.format(primary as String, event.item.name))
                }
            }

            21 -> {
                val interaction = value as Interaction
                val focusInteractions = primary as ArrayList<Any?>
                // Unfocus removes the Focus it refers to. The state is true while any focus
                // remains; for example, focus followed by its unfocus gives false.
                if (interaction is FocusInteraction.Focus) {
                    focusInteractions.add(interaction)
                } else if (interaction is FocusInteraction.Unfocus) {
                    focusInteractions.remove(interaction.focus)
                }
                (secondary as MutableState<Boolean>).value = !focusInteractions.isEmpty()
            }

            22 -> {
                // Remembers an exception thrown downstream before rethrowing it.
                try {
                    (primary as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    (secondary as Ref.ObjectRef<Throwable?>).element = e
                    // Rethrowing keeps the downstream failure travelling upstream, while the
                    // stored exception lets the creator of this collector inspect it afterwards.
                    throw e
                }
            }

            23 -> {
                // Stores the first value matching the predicate and stops the collection.
                if ((primary as suspend (Any?) -> Boolean)(value)) {
                    (secondary as Ref.ObjectRef<Any?>).element = value
                    // The exception carries this collector, so the operator that created it can
                    // recognise its own abort and end collection normally rather than failing.
                    throw AbortFlowException(this)
                }
            }

            24 -> {
                // Stores the first value matching the predicate and stops the collection.
                if ((primary as suspend (Any?) -> Boolean)(value)) {
                    (secondary as Ref.ObjectRef<Any?>).element = value
                    // Behaves exactly as kind 23.
                    throw AbortFlowException(this)
                }
            }

            25 -> {
                // Only a positive count can send START, and only once; see startWhenReady.
                startWhenReady((value as Number).toInt())
            }

            26 -> {
                // A key absent from the map emits null.
                val entry = (value as Map<*, *>)[(secondary as DetailViewModel).itemKey]
                (primary as FlowCollector<Any?>).emit(entry)
            }

            else -> {
                // Loads related series when there are items; an empty result becomes null when requested.
                val (items, categoryId, nullIfEmpty) = value as Triple<List<*>, Long?, Boolean>
                val collector = primary as FlowCollector<Any?>
                // An empty item list emits an empty list without touching the repository, and
                // nullIfEmpty is applied only after a query.
                var related: List<*>? = emptyList<Any?>()
                if (!items.isEmpty()) {
                    val viewModel = secondary as RelatedSeriesViewModel
                    // The query is filtered by category when one is given and by type alone
                    // otherwise; any failure becomes an empty list.
                    related = runCatching {
                        if (categoryId != null) {
                            (viewModel.repository as ChannelRepository).getByCategory(categoryId, "SERIES", 20)
                        } else {
                            (viewModel.repository as ChannelRepository).getByType("SERIES", 20)
                        }
                    }.getOrDefault(emptyList<Any?>())
                    // Example: with non-empty items, a query returning nothing and nullIfEmpty
                    // true emits null; with nullIfEmpty false the empty list is emitted.
                    if (related.isEmpty() && nullIfEmpty) {
                        related = null
                    }
                }
                collector.emit(related)
            }
        }
    }

    /**
     * Sends SharingCommand.START at most once per flag. The first positive count sets the flag,
     * and later counts, or counts of zero or less, do nothing. Example: counts 0, 1, 2 give a
     * single START, sent on 1. Nothing here resets the flag, so primary must hold a Ref.BooleanRef
     * and secondary the command collector.
     */
    suspend fun startWhenReady(readyCount: Int) {
        if (readyCount <= 0) return
        val flag = primary as Ref.BooleanRef
        if (flag.element) return
        // The flag is set before emitting, so it stays set even if the emit throws.
        flag.element = true
        (secondary as FlowCollector<Any?>).emit(SharingCommand.START)
    }

    /**
     * Returns at once when playback has no error. A retryable error starts a server check only
     * while a URL is pending. Independently, an error without a userError emits the parsed
     * position to playbackStateFlow and forwards any non-null result to errorFlow.
     */
    suspend fun syncCollection(playback: PlaybackUiState) {
        val error = playback.error ?: return
        val viewModel = primary as PlayerViewModel
        val pendingUrl = viewModel.pendingUrl
        if (pendingUrl != null) {
            if (ErrorMapper.isRetryable(error)) {
                val scope = secondary as CoroutineScope
                val job = ServerCheckJob(viewModel, null)
                // launch does not wait, so the check runs alongside the rest of this method in the
                // scope held in secondary.
                scope.launch { job.run() }
            }
        }

        // This step runs whether or not a server check was started above.
        if (error.userError == null) {
            val position = viewModel.parsePosition()
            val state = viewModel.playbackStateFlow.emit(position)
            if (state != null) {
                viewModel.errorFlow.emit(state)
            }
        }
    }

    /**
     * Gathers the distinct kind and category pairs of item-level MOVE edits that have a category
     * name, and loads the moved items for each pair in turn. The whole map is then published to
     * sectionStates in one assignment. Example: two MOVE/ITEM edits with the same kind and
     * category give one key and one load.
     */
    suspend fun buildCategoryIndex(snapshot: ContentEditIndex) {
        val moveItems = snapshot.getEdits()
            .filter { edit ->
                edit.op == "MOVE" && edit.level == "ITEM"
            }
            .mapNotNull { edit ->
                edit.categoryName?.let { category -> edit.kind to category }
            }
            .distinct()

        val viewModel = primary as ChannelHideViewModel
        val result = moveItems.associateWith { (kind, category) ->
            runCatching {
                viewModel.hideRepository.loadMovedItems(viewModel.serverId, kind, category)
            }.getOrElse { error ->
                if (error is CancellationException) throw error
                emptyMap()
            }
        }
        viewModel.sectionStates.value = result
    }

    /**
     * The flag records whether the previous set contained SERIES. A refresh runs only when the
     * previous set had it and the new one does not. Example: {SERIES} followed by {} refreshes
     * once, {} followed by {} does not, and a first call never refreshes while the flag starts
     * false.
     */
    suspend fun applySeriesFilter(hiddenKeys: Set<String>) {
        val shouldFetch = hiddenKeys.contains("SERIES")
        val flag = primary as Ref.BooleanRef
        if (flag.element && !shouldFetch) {
            val seriesSync = secondary as SeriesSync
            // The flag is updated afterwards even when the refresh fails.
            try {
                seriesSync.refreshSeries()
            } catch (e: Throwable) {
                // A failed refresh is ignored.
            }
        }
        // Stored after any refresh so the next call compares against this set.
        flag.element = shouldFetch
    }
}
