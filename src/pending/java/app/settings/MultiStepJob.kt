/*
 * Implements one FlowCollector whose emit switches on kind to act as one of several flow steps:
 * running accumulation, passing on only changed values, dropping values until a predicate first
 * fails, cancelling and restarting a launched block, prefetching EPG data for a window of channel
 * rows, tracking back-gesture progress, toggling a boolean state and tab navigation. Each
 * constructor fixes or accepts kind and stores its arguments in three untyped fields, which emit
 * casts back to the types that kind expects, so the constructor used and kind must agree. Ref
 * cells passed in keep state across all emissions of one collection.
 */
package app.settings

import androidx.activity.BackEventCompat
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import epg.ChannelRow
import epg.FetchTracker
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import model.ContentItem
import app.data.model.Playlist
import navigation.NavigationLambdas
import navigation.NavigationState
import navutil.awaitSettled
import screens.ScreenLambdas
import tabs.MainTab

/** A collector shared by several flows; [kind] selects what it does with each value. */
@Suppress("UNCHECKED_CAST")
class MultiStepJob private constructor(
    val kind: Int,
    val subscriptionQuestions: Any?,
    val encryption: Any?,
    val options: Any?,
) : FlowCollector<Any?> {

    /**
     * Callers choose kind here, and the arguments must match what that kind's branch in emit casts
     * them to.
     */
    constructor(encryption: Any?, options: Serializable, subscriptionQuestions: FlowCollector<*>, kind: Int) :
        this(kind, subscriptionQuestions, encryption, options)

    constructor(subscriptionQuestions: Any?, encryption: Any?, options: Any?, kind: Int) :
        this(kind, subscriptionQuestions, encryption, options)

    /**
     * Fixes kind 4: options is the channel list, encryption maps "playlistId:channelId" keys to
     * offsets and subscriptionQuestions receives the prefetch requests.
     */
    constructor(options: List<ChannelRow>, subscriptionQuestions: FetchTracker, encryption: Map<String, Int>) :
        this(4, subscriptionQuestions, encryption, options)

    /**
     * Fixes kind 9, with encryption as the flag that stays set once a value has passed and options
     * as the predicate.
     */
    constructor(
        encryption: Ref.BooleanRef,
        subscriptionQuestions: FlowCollector<Any?>,
        options: suspend (Any?) -> Boolean,
    ) : this(9, subscriptionQuestions, encryption, options)

    /**
     * Fixes kind 2, with encryption holding the accumulator and options combining the previous
     * accumulator with each new value.
     */
    constructor(
        encryption: Ref.ObjectRef<Any?>,
        options: suspend (Any?, Any?) -> Any?,
        subscriptionQuestions: FlowCollector<Any?>,
    ) : this(2, subscriptionQuestions, encryption, options)

    /**
     * Fixes kind 5, with subscriptionQuestions holding the running job, encryption as the scope to
     * launch in and options as the block run per value.
     */
    constructor(
        subscriptionQuestions: Ref.ObjectRef<Job?>,
        encryption: CoroutineScope,
        options: suspend (Any?) -> Unit,
    ) : this(5, subscriptionQuestions, encryption, options)

    // Counts the thread-context elements of the context and forwards values to the downstream collector.
    constructor(downstream: FlowCollector<Any?>, subscriptionQuestions: CoroutineContext) :
        this(
            10,
            subscriptionQuestions,
            subscriptionQuestions.fold<Any?>(0, A4.a_2.e),
            emitRef(downstream),
        )

    /**
     * Handles kind 6. It does nothing when there is no current route, when that route is in the
     * set held in encryption, or when the settings' enabled flag is false, and otherwise it waits
     * on awaitSettled before any navigation call.
     */
    suspend fun onNavigate(tab: MainTab) {
        val navController = subscriptionQuestions as G1.E_2
        val route = navController.g()?.e?.j ?: return
        if ((encryption as Set<*>).contains(route) || !(options as NavigationState).settings.enabled.value) {
            return
        }
        awaitSettled(navController)
        // Ordinal 0 targets "home" and 1 targets "guide". Each returns early when already on that
        // route, and any further MainTab entry throws.
        when (tab.ordinal) {
            0 -> {
                if (route == "home") {
                    return
                }
                // l is called only when o or b returns false, and b is not evaluated when o
                // already returned false.
                if (!navController.o("home", false, false) || !navController.b()) {
                    navController.l(ScreenLambdas(28), "home")
                }
            }
            1 -> {
                if (route == "guide") {
                    return
                }
                navController.l(NavigationLambdas(0), "guide")
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val playlist = encryption as Playlist
                // With more than one entry in options, each name gets a middle dot and the
                // playlist name appended, so "News" from playlist "Home" becomes "News · Home".
                // With zero or one entry the name is kept. Every item is also stamped with the
                // playlist's id and name.
                val items = (value as List<ContentItem>).map { item ->
                    item.copy(
                        if ((options as List<*>).size > 1) "${item.name} \u00b7 ${playlist.name}" else item.name,
                        false,
                        playlist.id,
                        playlist.name,
                    )
                }
                (subscriptionQuestions as FlowCollector<Any?>).emit(items)
            }
            1 -> {
                val event = value as BackEventCompat
                // Progress is recorded, and the flag set, only while the list holds more than one
                // entry; with one entry or none the event is ignored.
                if ((subscriptionQuestions as MutableState<List<*>>).value.size > 1) {
                    (encryption as MutableState<Boolean>).value = true
                    (options as MutableFloatState).floatValue = event.progress
                }
            }
            2 -> {
                // The first value seeds the accumulator, later ones are folded into it.
                val accumulator = encryption as Ref.ObjectRef<Any?>
                val previous = accumulator.element
                // Uses ===, so only that exact object, not an equal one, counts as the unset
                // marker.
                accumulator.element = if (previous === I1.z_2.a) {
                    value
                } else {
                    (options as suspend (Any?, Any?) -> Any?)(previous, value)
                }
                (subscriptionQuestions as FlowCollector<Any?>).emit(accumulator.element)
            }
            3 -> {
                val accumulator = encryption as Ref.ObjectRef<Any?>
                // Unlike kind 2, the first value is combined with whatever the cell already holds,
                // so the caller's initial element acts as the seed.
                accumulator.element = (options as suspend (Any?, Any?) -> Any?)(accumulator.element, value)
                (subscriptionQuestions as FlowCollector<Any?>).emit(accumulator.element)
            }
            4 -> {
                // For example, start 5 and count 3 skip five rows and take max(3, 10) + 10 = 20
                // rows, so even a small window asks for up to 20. Near the end of the list fewer
                // rows remain.
                val (start, count) = value as Pair<Number, Number>
                val visible = (options as List<ChannelRow>)
                    .drop(start.toInt())
                    .take(count.toInt().coerceAtLeast(10) + 10)
                val first = visible.firstOrNull()
                // The offset is looked up under the first visible channel's "playlistId:id" key
                // and is 0 when the key is absent or no rows are visible.
                val offset = if (first != null) {
                    val channel = first.channel
                    (encryption as Map<String, Int>)[channel.playlistId.toString() + ":" + channel.id] ?: 0
                } else {
                    0
                }
                (subscriptionQuestions as FetchTracker).prefetchEpgForIds(offset, visible.map { it.channel })
            }
            5 -> {
                // The previous run is cancelled and awaited before the block starts for the new value.
                val jobRef = subscriptionQuestions as Ref.ObjectRef<Job?>
                val previous = jobRef.element
                if (previous != null) {
                    // Joining after cancel lets the old block finish before the new one is
                    // launched, so the old and new runs do not overlap.
                    previous.cancel(J.h_2())
                    previous.join()
                }
                val scope = encryption as CoroutineScope
                val block = options as suspend (Any?) -> Unit
                // UNDISPATCHED starts the block in the caller's thread and runs it there until its
                // first suspension, before emit returns.
                jobRef.element = scope.launch(start = CoroutineStart.UNDISPATCHED) { block(value) }
            }
            6 -> onNavigate(value as MainTab)
            7 -> {
                // When the value is true, the stored predicate decides the state from the two
                // source values. When it is false, the state is always set to false.
                val enabled = if (value as Boolean) {
                    val predicate = (options as MutableState<(Any?, Any?) -> Boolean>).value
                    val source = encryption as r.r0_2
                    predicate(source.a.c(), source.d.value)
                } else {
                    false
                }
                (subscriptionQuestions as MutableState<Boolean>).value = enabled
            }
            8 -> {
                // Emits only values that differ from the previous one.
                val previous = options as Ref.ObjectRef<Any?>
                // The comparison uses !=, so a new object equal to the previous one is treated as
                // unchanged and is not emitted.
                if (previous.element === z4.c_2.b || previous.element != value) {
                    previous.element = value
                    (subscriptionQuestions as FlowCollector<Any?>).emit(value)
                }
            }
            9 -> {
                // Drops values until the predicate first fails, then passes everything on.
                val matched = encryption as Ref.BooleanRef
                val collector = subscriptionQuestions as FlowCollector<Any?>
                // Once matched is set, the predicate is no longer called. The value that first
                // fails it is emitted as well.
                if (matched.element) {
                    collector.emit(value)
                } else if (!(options as suspend (Any?) -> Boolean)(value)) {
                    matched.element = true
                    collector.emit(value)
                }
            }
            else -> z4.c_2.c(
                subscriptionQuestions as CoroutineContext,
                value,
                encryption,
                options as suspend (Any?) -> Unit,
            )
        }
    }

    private companion object {
        /**
         * Wraps the downstream collector as a suspend lambda so that kind 10 can hold it in
         * options.
         */
        fun emitRef(downstream: FlowCollector<Any?>): suspend (Any?) -> Unit = { downstream.emit(it) }
    }
}
