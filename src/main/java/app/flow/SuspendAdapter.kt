/*
 * Adapts many unrelated flow collections to one FlowCollector: emit switches on classId and casts
 * captured to the owner that branch needs, such as a view model, channel, paging helper or data
 * store. Ids 0, 2, 7, 8, 9, 10, 12 and 13 go to the private invoke, and ids 15 and 18 go to
 * fetchMetadata, which branches on classId again. Some branches reach private library members by
 * name through hiddenField and hidden, passing the current continuation to suspend methods.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import android.os.Build
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import app.detail.DetailReloadLambda
import app.details.DetailViewModel
import app.main.AppViewModel
import app.main.ContentCounts
import app.data.model.AppSettings
import app.data.model.MovieMetadata
import app.data.model.Playlist
import app.movies.MovieDetailViewModel
import app.movies.MoviesViewModel
import app.playback.PlaybackController
import app.playback.PlaybackEvent
import app.player.CatchupViewModel
import alerts.reminder.ReminderScheduler
import app.navigation.ContentRouteViewModel
import app.navigation.SaveLastScreen
import androidx.compose.foundation.text.input.internal.ComposeInputMethodManager
import androidx.compose.ui.platform.MotionDurationScaleImpl
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.DataStoreInMemoryCache
import androidx.datastore.core.Final
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import androidx.paging.CachedPageEventFlow
import androidx.paging.CombinedLoadStates
import androidx.paging.PageEvent
import androidx.paging.SimpleProducerScope
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import app.series.SeriesDetailViewModel
import app.series.SeriesViewModel3
import app.sync.RefreshController
import com.telvivik.player.data.repository.ContentRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch

class SuspendAdapter : FlowCollector<Any?> {

    /**
     * Picks the branch in emit, invoke and fetchMetadata; captured must have the type that branch
     * casts to.
     */
    val classId: Int
    val captured: Any?

    constructor(classId: Int, captured: Any?) {
        this.classId = classId
        this.captured = captured
    }

    /**
     * Always selects the content-count branch; the scope is not stored.
     */
    constructor(owner: AppViewModel, scope: CoroutineScope) {
        this.classId = 1
        this.captured = owner
    }

    /**
     * The scope is not stored.
     */
    constructor(scope: CoroutineScope, captured: Any?, classId: Int) {
        this.classId = classId
        this.captured = captured
    }

    override suspend fun emit(value: Any?) {
        when (classId) {
            // invoke never suspends; ids 10 and 13 launch work in the owner's viewModelScope
            // without waiting for it.
            0, 2, 7, 8, 9, 10, 12, 13 -> invoke(value)
            1 -> countContent(value as Playlist?)
            3 -> (captured as RefreshController).refresh()
            4 -> refreshData(value as IndexedValue<PageEvent<Any>>)
            // A suspending send, so collection waits while the channel is full; id 7 uses trySend
            // instead.
            5 -> (captured as SendChannel<Any?>).send(value)
            6 -> runCollect(value as PageEvent<Any>)
            11 -> drain()
            14 -> {
                val e = captured as DataStoreImpl<*>
                // getDeclaredField looks only at the runtime class itself; the data is read into
                // the cache only while its state is not Final.
                if ((hiddenField(e, "inMemoryCache") as DataStoreInMemoryCache<*>).currentState !is Final) {
                    // The continuation is passed as the last argument, so the collector resumes
                    // when the private suspend method completes.
                    suspendCoroutineUninterceptedOrReturn<Any?> { hidden(e, "readDataAndUpdateCache", true, it) }
                }
            }
            15 -> fetchMetadata(value as MovieMetadata?)
            // The final else branch saves the series uid the same way and also takes any id not
            // listed.
            16 -> (captured as MoviesViewModel).preferences.saveProfileValue("movies_focused_uid", value as String)
            17 -> {
                // keep the first value and stop the collection
                (captured as Ref.ObjectRef<Any?>).element = value
                // The adapter is the exception's owner, so the abort can be matched to this
                // collector.
                throw AbortFlowException(this)
            }
            18 -> fetchMetadata(value as MovieMetadata?)
            else -> (captured as SeriesViewModel3).uiSettings.saveProfileValue("series_focused_uid", value as String)
        }
    }

    suspend fun countContent(e: Playlist?): Any {
        // A null playlist leaves the published counts as they are and skips the update callback.
        if (e == null) return Unit
        val owner = captured as AppViewModel
        val counts = owner.contentCounts
        // any failure publishes null instead of counts
        val result = runCatching {
            // first() suspends until the items flow emits once; only that snapshot's size is
            // counted.
            val live = owner.repository.countByType(e.id, "LIVE")
            val vod = owner.repository.countByType(e.id, "VOD")
            val series = owner.repository.countByType(e.id, "SERIES")
            val items = owner.repository.observeItems(e.id).first()
            ContentCounts(live, vod, series, items.size)
        }.getOrNull()
        // Published even when null, so a failure replaces any earlier counts.
        counts.value = result
        owner.onContentCountsUpdated()
        return Unit
    }

    suspend fun drain(): Any {
        val reminder = captured as ReminderScheduler
        try {
            // Any failure is swallowed, so the collection goes on.
            reminder.syncReminders()
        } catch (e: Throwable) {
            return Unit
        }
        return Unit
    }

    private fun invoke(value: Any?): Any? {
        when (classId) {
            0 -> {
                val f = (value as Number).toFloat()
                (captured as MotionDurationScaleImpl).scaleFactor = f
                return Unit
            }
            2 -> {
                val host = captured as ComposeInputMethodManager
                // Requested only on API level 34 or higher; older devices ignore the value.
                if (Build.VERSION.SDK_INT >= 34) {
                    host.startStylusHandwriting()
                }
                return Unit
            }
            7 -> {
                (captured as SendChannel<Unit>).trySend(value as Unit)
                return Unit
            }
            8 -> {
                // hidden takes the first declared method with this name, so an overload could be
                // picked instead.
                hidden(captured as LazyPagingItems<*>, "setLoadState", value as CombinedLoadStates)
                return Unit
            }
            9 -> {
                (captured as PlaybackController).settings = value as AppSettings
                return Unit
            }
            10 -> {
                val i = value as NavBackStackEntry
                // route is the pattern, e.g. "movie/{id}", so ids are read from the arguments.
                val j1 = i.destination.route
                // navigation route -> saved screen key
                var s: String? = when (j1) {
                    "home" -> ""
                    "live" -> "livetv"
                    "movies" -> "movies"
                    "series" -> "series"
                    "multiview" -> "multiview"
                    "movies/search" -> "search"
                    "dvr" -> "dvr"
                    else -> null
                }
                // A missing argument gives null, and then nothing is saved.
                if (s == null) {
                    s = when (j1) {
                        "movie/{id}" -> i.arguments?.getString("id")?.let { "movie:$it" }
                        "series/{id}" -> i.arguments?.getString("id")?.let { "seriesdetail:$it" }
                        "vod/{uid}" -> {
                            val uid = i.arguments?.getString("uid")
                            uid?.let {
                                // An episode uid maps to its series detail key, e.g. "abc:ep:s1"
                                // becomes "seriesdetail:abc".
                                if (it.contains(":ep:")) "seriesdetail:" + it.substringBefore(":ep:")
                                else "vod:$it"
                            }
                        }
                        "dvr/play/{id}" -> i.arguments?.getString("id")?.let { "rec:$it" }
                        else -> null
                    }
                }
                // Unmapped routes save nothing; home maps to the empty key and is passed on as
                // null, while e.g. "live" saves "livetv".
                if (s != null) {
                    val s1 = if (s.isEmpty()) null else s
                    val e = captured as ContentRouteViewModel
                    e.viewModelScope.launch { SaveLastScreen(e, s1)() }
                }
                return Unit
            }
            12 -> {
                val b = value as PlaybackEvent
                val e = captured as CatchupViewModel
                // Playback counts as started once an event reports playing or the position is past
                // zero; this flag is not reset here.
                if (b.isPlaying || e.player.currentPosition() > 0L) {
                    e.playbackStarted = true
                }
                val f1 = b.error
                if (f1 != null) {
                    // before playback has started, try the next url; otherwise report the error
                    if (!e.playbackStarted && e.urlIndex < e.urls.size - 1) {
                        // E.g. with three urls and urlIndex 1, urlIndex becomes 2 and urls[2]
                        // plays; a later error at index 2 goes to errorState.
                        val i = ++e.urlIndex
                        val s = e.urls[i] as String
                        e.player.play(s)
                    } else {
                        e.errorState.value = f1
                    }
                }
                return Unit
            }
            13 -> {
                if (value as Boolean) {
                    val e = captured as DetailViewModel
                    e.viewModelScope.launch(block = DetailReloadLambda(e, null))
                }
                return Unit
            }
            else -> return Unit
        }
    }

    suspend fun fetchMetadata(u: MovieMetadata?) {
        when (classId) {
            15 -> {
                // Fetches only when a title is known and the plot is still missing; a null value
                // fetches nothing.
                if (u?.title == null || u.plot != null) return
                // The fetch uses the owner's uid, not the emitted metadata, and any failure is
                // swallowed.
                val owner = captured as MovieDetailViewModel
                try {
                    owner.metadataRepository.fetch(owner.uid)
                } catch (e: Throwable) {
                    return
                }
            }
            else -> {
                // Same rule as for movies, using the series owner.
                if (u?.title == null || u.plot != null) return
                val owner = captured as SeriesDetailViewModel
                try {
                    owner.metadataRepository.fetch(owner.uid)
                } catch (e: Throwable) {
                    return
                }
            }
        }
    }

    internal suspend fun runCollect(x: PageEvent<Any>) {
        try {
            val lambda = captured as SimpleProducerScope<PageEvent<Any>>
            // If the producer's channel is already closed, the event is dropped without error.
            lambda.send(x)
        } catch (e: ClosedSendChannelException) {
            return
        }
    }

    internal suspend fun refreshData(e: IndexedValue<PageEvent<Any>>) {
        // Each indexed event goes first to the shared source, then to the page controller's
        // record.
        val owner = captured as CachedPageEventFlow<Any>
        (hiddenField(owner, "mutableSharedSrc") as MutableSharedFlow<Any?>).emit(e)
        suspendCoroutineUninterceptedOrReturn<Any?> { hidden(hiddenField(owner, "pageController")!!, "record", e, it) }
    }

    // R8 had merged library collectors into this class; the library members they use are private
    // there, so they are reached by name.
    private fun hiddenField(owner: Any, name: String): Any? =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)

    /**
     * Matches by name only, ignoring parameter types, and throws NoSuchElementException if no
     * method has that name.
     */
    private fun hidden(owner: Any, name: String, vararg args: Any?): Any? =
        owner.javaClass.declaredMethods.first { it.name == name }.apply { isAccessible = true }.invoke(owner, *args)
}
