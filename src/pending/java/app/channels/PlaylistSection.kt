/*
 * Gathers unrelated static helpers and the player's Compose UI in one companion object, and adds
 * an instance side that loads typefaces through a temporary file and ranks fonts by weight. The
 * composables build on each other. The skeleton placeholders all end in skeletonBlock, most of
 * them through skeletonLine, and take their brush from shimmerBrush. The two option-list dialogs
 * share one scrim-and-panel layout, while infoDialog and programInfoDialog reuse dialogPanel.
 * playerControls draws seekButton and keyHint and formats times with formatDuration. Every
 * function that opens with composer.W turns its changed argument into a dirty bit set, may bypass
 * its body, and finally stores into composer.t()?.d an object built from its own arguments. The
 * only mutable shared state is the reflection cache that isTagEnabled keeps in companion fields.
 */
package channels

import O.S_2
import O.Y_2
import O.d0_2
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.os.Trace
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.P_2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.common.util.concurrent.ListenableFuture
import com.telvivik.player.MainActivity
import h0.O_2
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import x.g0_2
import x.j0_2

/**
 * Shared helpers: typeface loading, tracing, parent-activity lookup, WorkManager checks
 * and the player's Compose screens and skeleton placeholders.
 */
abstract class PlaylistSection {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(ignored: Int)

    companion object {
        // Value of Trace.TRACE_TAG_APP, read by reflection before API 29.
        @JvmField
        var traceTagAppValue: Long = 0L

        // Filled on the first pre-29 call of isTagEnabled and reused afterwards. It is assigned
        // only after traceTagAppValue has been read, so a non-null method implies that the tag
        // value is loaded. A failed lookup leaves it null, and the next call tries again.
        @JvmField
        var isTagEnabledMethod: Method? = null

        @JvmField
        var setTraceTagMethod: Method? = null

        @JvmField
        var traceEnterMethod: Method? = null

        const val flagNone = 0
        const val flagSkipped = 0
        const val flagDeferred = 0
        const val flagCached = 0
        const val flagPending = 0
        const val flagRetry = 0

        // Suspends on the future, resuming the given continuation when it completes.
        @JvmStatic
        fun awaitFuture(future: ListenableFuture<*>, continuation: c4.c_2): Any? {
            // A future that is already complete is unwrapped at once, and no continuation is
            // built. A failure arrives as ExecutionException and its cause is rethrown, so callers
            // see the original exception rather than the wrapper.
            try {
                if (future.isDone) {
                    return Z0.h_2.e(future)
                }
            } catch (e: ExecutionException) {
                throw e.cause!!
            }
            // For a pending future, a v4.k_2 is built around P1.c_2.H(continuation). A Z0.o_2
            // holding the future and the cancellable is added as listener with Z0.m_2.INSTANCE as
            // executor, A.A_2(24, future) is then passed to cancellable.w, and whatever t()
            // returns becomes the result.
            val cancellable = v4.k_2(1, P1.c_2.H(continuation))
            future.addListener(Z0.o_2(future, cancellable, 0), Z0.m_2.INSTANCE)
            cancellable.w(A.A_2(24, future))
            return cancellable.t()
        }

        // Calls k() on the builder and then sets f to true. When e is zero or less, the shared
        // Y3.b_2.g is returned in place of the builder, so an empty result is not the instance
        // that was passed in and identity checks against the argument fail.
        @JvmStatic
        fun buildReadOnly(builder: Y3.b_2): Y3.b_2 {
            builder.k()
            builder.f = true
            return if (builder.e <= 0) Y3.b_2.g else builder
        }

        // Rejects an enqueue that would push the number of content-URI-triggered workers above
        // configuration.j. Requested work is counted from continuation.i, and already enqueued
        // work comes from a COUNT query on the workspec table. The method returns normally when
        // the sum is within the limit and throws IllegalArgumentException otherwise.
        @JvmStatic
        fun checkContentUriTriggerWorkerLimits(database: WorkDatabase, configuration: b2.c_2, continuation: c2.n_2) {
            var enqueuedCount = 0
            // Below API 24 the whole check is skipped and nothing is read from the database.
            if (Build.VERSION.SDK_INT < 24) {
                return
            }
            // Only the continuation passed in is examined: the loop pops it and pushes nothing
            // further.
            val pending = mutableListOf(continuation)
            var requestedCount = 0
            while (pending.isNotEmpty()) {
                val work = pending.removeLast().i
                // An item counts when its b.constraints.b() is true, and an empty list contributes
                // 0. Example: three items of which two pass add 2 to requestedCount.
                val count = if (work.isEmpty()) 0 else work.count { it.b.constraints.b() }
                requestedCount += count
            }
            // When the operation adds no such workers the database is not queried, so a full table
            // never blocks unrelated work.
            if (requestedCount == 0) {
                return
            }
            val workSpecDao = database.E()
            // Counts rows whose content_uri_triggers column is non-empty and whose state is
            // outside the three listed values.
            val query = O0.D_2.t(
                0,
                "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)"
            )
            val roomDatabase = workSpecDao.a
            // roomDatabase.b() runs before roomDatabase.u issues the query. Only the first column
            // of the first row is read, and enqueuedCount stays 0 when moveToFirst finds no row.
            roomDatabase.b()
            val cursor = roomDatabase.u(query, null)
            try {
                if (cursor.moveToFirst()) {
                    enqueuedCount = cursor.getInt(0)
                }
            } finally {
                // The cursor and the query object are both released in finally, so an exception
                // while reading still frees them before it propagates.
                cursor.close()
                query.m()
            }
            val limit = configuration.j
            // The comparison is strict. With limit 8 and 6 already enqueued, adding 2 passes
            // (total 8) while adding 3 throws (total 9). The message reports the limit and both
            // counts.
            if (enqueuedCount + requestedCount > limit) {
                throw IllegalArgumentException(
                    "Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: " +
                        limit + ";\nalready enqueued count: " + enqueuedCount +
                        ";\ncurrent enqueue operation count: " + requestedCount +
                        ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed."
                )
            }
        }

        // A null closeable does nothing. With no pending cause, a failure from close propagates to
        // the caller. With a cause, the close failure is attached to that cause as suppressed and
        // swallowed, so the caller's original exception stays the one that is thrown.
        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (e: Throwable) {
                        cause.addSuppressed(e)
                    }
                }
            }
        }

        @JvmStatic
        fun createBuilder(): Y3.b_2 {
            return Y3.b_2(10)
        }

        // Truncates to whole seconds and shows hours only when there is at least one. Examples:
        // 3,725,000 ms gives 1:02:05, 65,000 ms gives 1:05, and 999 ms gives 0:00. Minutes and
        // seconds are zero-padded to two digits but hours are not, so 36,000,000 ms gives
        // 10:00:00.
        @JvmStatic
        fun formatDuration(ms: Long): String {
            // Negative input is clamped to zero seconds here, so it prints as 0:00 rather than
            // with a minus sign.
            val total = maxOf(ms / 1000, 0L)
            val h = total / 3600
            val m = (total % 3600) / 60
            val s = total % 60
            return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
        }

        // Focus scale, shadow and border for a focused element.
        @JvmStatic
        fun focusRing(modifier: a0.o_2, focused: Boolean, shape: D.d_2, scaleOnFocus: Boolean, composer: O.o_2): a0.o_2 {
            // composer.U at entry is matched by composer.p(false) just before the single return.
            // Any early return added between them must also call composer.p(false).
            composer.U(-1941411815)
            val style = composer.k(T2.d_2.a) as T2.c_2
            val reduceMotion = (O.c_2.z(S2.b_2.a, composer).value as S2.a_2).b
            // The scale target is style.g only when focused and scaleOnFocus are both true, and
            // 1.0 otherwise. Reduced motion swaps the spec r.c_2.o(0.0f, 7, null) for r.a0_2(0).
            // The animated value labelled "focusScale" is read as a Float and handed to O0.D_2.P
            // together with the incoming modifier.
            val scaled = O0.D_2.P(
                modifier,
                (r.f_2.b(
                    if (focused && scaleOnFocus) style.g else 1.0f,
                    if (reduceMotion) r.a0_2(0) else r.c_2.o(0.0f, 7, null),
                    "focusScale", composer, 3072, 20
                ).value as Number).toFloat()
            )
            val base = a0.l_2.a
            // O3.c_2.h0, with elevation style.i and T2.b_2.b() colours, is added only while
            // focused. Unfocused elements get the bare base modifier, and both cases are then
            // clipped to the shape.
            val shadowed = P1.c_2.C(
                scaled.d(if (focused) O3.c_2.h0(base, style.i, shape, T2.b_2.b(), T2.b_2.b(), 4) else base),
                shape
            )
            // Unfocused elements still get a border call, but with width 0 and colour h0.v.f, so
            // the modifier chain has the same shape in both states.
            val stroke = P1.b_2.c(if (focused) style.h else 0f, if (focused) T2.b_2.b() else h0.v.f)
            val strokeBrush = stroke.b
            val result = P1.a_2.C(shadowed, stroke.a, strokeBrush, shape)
            composer.p(false)
            return result
        }

        // Maps a drop position in a filtered view onto the full list. It returns the index in
        // fullIds, after requestedId has been removed, at which requestedId should be inserted.
        // Example: fullIds a,b,c,d,e, visibleIds a,c,e, requestedId x and requestedPosition 2 give
        // the visible order a,c,x,e. The predecessor is c, at index 2 of the full list, so the
        // result is 3 and x lands between c and d.
        @JvmStatic
        fun insertSorted(fullIds: List<String>, visibleIds: List<String>, requestedId: String, requestedPosition: Int): Int {
            // Removing requestedId first lets the same call handle moving an item that is already
            // shown, because its old slot disappears before it is reinserted.
            val adjustedVisibleIds = visibleIds.filterNot { it == requestedId }
            val adjustedIdsWithRequested = ArrayList(adjustedVisibleIds)
            // The requested position is clamped to 0..size, so -1 puts the item first and any
            // value past the end puts it last.
            adjustedIdsWithRequested.add(requestedPosition.coerceIn(0, adjustedIdsWithRequested.size), requestedId)

            val sourceIds = fullIds.filterNot { it == requestedId }
            val requestedIndex = adjustedIdsWithRequested.indexOf(requestedId)
            val predecessorId = adjustedIdsWithRequested.getOrNull(requestedIndex - 1)
            val successorId = adjustedIdsWithRequested.getOrNull(requestedIndex + 1)

            return when {
                // The predecessor wins over the successor, so the item lands right after its
                // visible neighbour even when hidden items lie between the two neighbours. If the
                // predecessor is absent from fullIds, the item goes just before the successor.
                // With neither, the raw position clamped to the full list size is returned.
                predecessorId != null && predecessorId in sourceIds -> sourceIds.indexOf(predecessorId) + 1
                successorId != null && successorId in sourceIds -> sourceIds.indexOf(successorId)
                else -> requestedPosition.coerceIn(0, sourceIds.size)
            }
        }

        // Builds an intent for the parent of childActivityName, or returns null when none is
        // declared. The parent keeps the child's package name. If that parent declares no parent
        // of its own, the intent comes from Intent.makeMainActivity; otherwise it is a plain
        // Intent with only the component set. Both lookups can throw
        // PackageManager.NameNotFoundException.
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun parentIntent(context: Context, childActivityName: ComponentName): Intent? {
            val parentActivityClassUrl = parentActivityName(context, childActivityName) ?: return null
            val parentActivity = ComponentName(childActivityName.packageName, parentActivityClassUrl)
            return if (parentActivityName(context, parentActivity) == null) Intent.makeMainActivity(
                parentActivity
            )
            else Intent().setComponent(parentActivity)
        }

        // Reads the declared parent from ActivityInfo.parentActivityName first and from the
        // android.support.PARENT_ACTIVITY meta-data entry second. It returns null when neither is
        // present or when the activity has no meta-data at all. The flags passed to
        // getActivityInfo differ across three SDK ranges.
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun parentActivityName(context: Context, activity: ComponentName): String? {
            val pm = context.packageManager
            val info = pm.getActivityInfo(
                activity,
                when {
                    Build.VERSION.SDK_INT >= 29 -> 269222528
                    Build.VERSION.SDK_INT >= 24 -> 787072
                    else -> 640
                }
            )
            info.parentActivityName?.let { return it }
            val meta = info.metaData ?: return null
            val parentClass = meta.getString("android.support.PARENT_ACTIVITY") ?: return null
            // A name starting with a dot is made absolute with context.packageName, the package of
            // the given context. For example, ".Settings" becomes that package followed by
            // ".Settings". Any other name is returned unchanged.
            return if (parentClass[0] == '.') context.packageName + parentClass else parentClass
        }

        // Last element of the progression from position to newPosition with the given step.
        @JvmStatic
        fun floorStep(position: Int, newPosition: Int, step: Int): Int {
            // Returns the last value reached when stepping from position towards newPosition
            // without passing it. If position is already at or beyond newPosition for the step's
            // direction, newPosition is returned. Example: position 0, newPosition 10 and step 3
            // give 10 - ((1 - 0) mod 3) = 9. With step -3, position 10 and newPosition 0 give 0 +
            // ((1 - 0) mod 3) = 1, the end of 10,7,4,1. Kotlin's mod with a positive divisor never
            // goes negative, so negative positions work too.
            val previousSection = if (step > 0) {
                if (position < newPosition) newPosition - (newPosition.mod(step) - position.mod(step)).mod(step) else newPosition
            } else {
                if (step < 0) {
                    if (position > newPosition) newPosition + (position.mod(-step) - newPosition.mod(-step)).mod(-step) else newPosition
                } else throw IllegalArgumentException("Step is zero.")
            }
            return previousSection
        }

        // Rethrows the target of a reflective call.
        @JvmStatic
        fun unwrapInvocation(cause: Exception) {
            // Any other exception returns normally, so the caller must supply its own fallback
            // afterwards, as isTagEnabled does with false. A target that is not a
            // RuntimeException, including a checked exception or an Error, is wrapped in a new
            // RuntimeException.
            if (cause is InvocationTargetException) {
                val t = cause.cause
                if (t is RuntimeException) throw t
                throw RuntimeException(t)
            }
        }

        // From API 29 the answer comes straight from V1.a_2.c(). Earlier versions look up
        // Trace.TRACE_TAG_APP and Trace.isTagEnabled(long) by reflection, cache both in the
        // companion fields, and invoke the cached method with the cached tag on each call.
        @JvmStatic
        fun isTagEnabled(): Boolean {
            var isTagEnabled: Boolean
            return if (Build.VERSION.SDK_INT >= 29) {
                V1.a_2.c()
            } else try {
                // The field is read before the method is looked up. If getMethod fails,
                // traceTagAppValue is already set but isTagEnabledMethod stays null, so the next
                // call repeats both steps.
                if (isTagEnabledMethod == null) {
                    traceTagAppValue = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod = Trace::class.java.getMethod(
                        "isTagEnabled",
                        java.lang.Long.TYPE
                    )
                }
                isTagEnabled = isTagEnabledMethod!!.invoke(null, traceTagAppValue) as Boolean
                isTagEnabled
            } catch (e: Exception) {
                unwrapInvocation(e)
                false
            }
        }

        // Chooses one of three W3 holders by the ordinal that r.h_2.d(mode) returns. Ordinal 0
        // wraps the initializer in W3.m_2 directly. Ordinals 1 and 2 build W3.l_2 or W3.C_2 and
        // set d to the initializer and e to W3.x_2.a. Any other ordinal throws A4.B_2.
        @JvmStatic
        fun createLazy(mode: Int, initializer: j4.a_2): W3.f_2 {
            val ordinal = r.h_2.d(mode)
            val lazy: W3.f_2
            if (ordinal != 0) {
                val uninitialized = W3.x_2.a
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw A4.B_2()
                    }
                    val unsafeLazy = W3.C_2()
                    lazy = unsafeLazy
                    unsafeLazy.d = initializer
                    unsafeLazy.e = uninitialized
                } else {
                    val publicationLazy = W3.l_2()
                    lazy = publicationLazy
                    publicationLazy.d = initializer
                    publicationLazy.e = uninitialized
                }
            } else {
                lazy = W3.m_2(initializer)
            }
            return lazy
        }

        @JvmStatic
        fun singletonListOf(element: Any?): List<Any?> {
            return listOf(element)
        }

        // Locates the emoji metadata table inside a font file.
        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(buffer: MappedByteBuffer): v1.b_2 {
            // Works on a duplicate, so the caller's position and byte order are left as they were
            // while the same bytes are shared. The header is read big-endian: 4 bytes are skipped,
            // an unsigned 16-bit count is read and 6 more bytes are skipped, which leaves the
            // position at 12, where the table records start.
            val data = buffer.duplicate()
            data.order(ByteOrder.BIG_ENDIAN)
            (data as Buffer).position(data.position() + 4)
            // Masking with 0xffff keeps counts above 32767 from turning negative. Any count above
            // 100 is rejected before scanning.
            val tableCount = data.short.toInt() and 0xffff
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            (data as Buffer).position(data.position() + 6)
            var listIndex = 0
            var tableIndex = 0
            var metaOffset: Long
            // Each table record is 16 bytes: a tag, 4 skipped bytes, an unsigned 32-bit offset and
            // 4 more skipped bytes. The loop stops at the first record whose tag equals the
            // constant, and running out of records sets metaOffset to -1, which leads to the final
            // throw.
            while (true) {
                if (tableIndex >= tableCount) {
                    metaOffset = -1L
                    break
                }
                val tag = data.int
                (data as Buffer).position(data.position() + 4)
                metaOffset = data.int.toLong() and 0xffffffffL
                (data as Buffer).position(data.position() + 4)
                if (1835365473 == tag) {
                    break
                }
                tableIndex++
            }
            // The scan leaves the position just past the matching record, so the skip is relative.
            // With a match in the first record the position is 28, and an offset of 400 skips 372
            // bytes. Another 12 bytes are then skipped before the entry count.
            if (metaOffset != -1L) {
                val skip = (metaOffset - data.position()).toInt()
                (data as Buffer).position(data.position() + skip)
                (data as Buffer).position(data.position() + 12)
                val groupCount = data.int.toLong() and 0xffffffffL
                // Entries are 12 bytes each: a tag, an unsigned offset, and a third int that is
                // read and discarded. Only the two tag constants are accepted. Other entries are
                // skipped, and if none matches the loop ends and the method throws.
                while (listIndex < groupCount) {
                    val tag = data.int
                    val offset = data.int.toLong() and 0xffffffffL
                    data.int
                    if (1164798569 != tag && 1701669481 != tag) {
                        listIndex++
                        continue
                    }
                    (data as Buffer).position((offset + metaOffset).toInt())
                    // The accepted entry's offset is relative to metaOffset. From that point the
                    // data is little-endian, and the absolute getInt and getShort calls do not
                    // move the position. The first int is added to the position to give d, the int
                    // at d is subtracted from d to give e, and the short at e becomes f. Example:
                    // position 1000 holding 12 gives d = 1012, and if 1012 holds 8 then e = 1004.
                    // g keeps the duplicate in its new byte order.
                    val metadata = v1.b_2()
                    data.order(ByteOrder.LITTLE_ENDIAN)
                    val rootOffset = data.getInt(data.position())
                    val tablePosition = data.position() + rootOffset
                    metadata.g = data
                    metadata.d = tablePosition
                    val vtableStart = tablePosition - data.getInt(tablePosition)
                    metadata.e = vtableStart
                    metadata.f = (metadata.g as ByteBuffer).getShort(vtableStart).toInt()
                    return metadata
                }
            }
            throw IOException("Cannot read metadata.")
        }

        // Moving highlight used by skeleton placeholders; static when motion is reduced.
        @JvmStatic
        fun shimmerBrush(composer: O.o_2): h0.G_2 {
            // composer.U at entry is matched by composer.p(false) on both return paths.
            composer.U(1622109315)
            // In the reduced-motion branch, both ends take the same colour and the offsets are
            // fixed longs, and r.c_2.f is never called.
            if ((O.c_2.z(S2.b_2.a, composer).value as S2.a_2).b) {
                val first = O_2.c(352321535)
                val start = h0.v(first)
                val second = O_2.c(352321535)
                val colors = listOf(start, h0.v(second))
                val brush = h0.G_2(colors, null, 0L, 9187343241974906880L, 0)
                composer.p(false)
                return brush
            }
            // Otherwise a transition labelled "skeletonShimmer" drives the value "shimmerX"
            // between -600 and 2400. Its animation spec is r.c_2.p(1800, 0, r.y_2.b, 2) passed
            // through r.c_2.m.
            val transition = r.c_2.f(
                r.c_2.n(0, composer, "skeletonShimmer"), -600.0f, 2400.0f,
                r.c_2.m(r.c_2.p(1800, 0, r.y_2.b, 2), 0, 6), "shimmerX", composer, 29064, 0
            )
            val edge = O_2.c(234881023)
            val startColor = h0.v(edge)
            val highlight = O_2.c(587202559)
            val middleColor = h0.v(highlight)
            val trailing = O_2.c(234881023)
            val colors = listOf(startColor, middleColor, h0.v(trailing))
            // The gradient runs from (x, 0) to (x + 600, 300), an edge, highlight, edge band 600
            // wide and slanted. At x = -600 it ends at x = 0, and at x = 1200 it spans 1200 to
            // 1800.
            val startOffset = P1.b_2.k((transition.g.value as Number).toFloat(), 0.0f)
            val endOffset = P1.b_2.k((transition.g.value as Number).toFloat() + 600.0f, 300.0f)
            val brush = h0.G_2(colors, null, startOffset, endOffset, 0)
            composer.p(false)
            return brush
        }

        @JvmStatic
        fun optionMenuDialog(selectedIndex: Int, composer: O.o_2, changed: Int) {
            // Draws a full-size scrim with a panel that lists every app.channels.ui.A_2.f entry
            // and highlights the one at selectedIndex. No click or key handling is attached in
            // this function.
            composer.W(762529356)
            // When changed leaves selectedIndex's bits at zero, they are set to 4 if composer.d
            // returns true and to 2 otherwise. The body is bypassed only when the low two bits
            // come out as 2 and composer.B() is true, in which case composer.O() runs instead.
            if (((if ((changed and 6) == 0) (if (composer.d(selectedIndex)) 4 else 2) or changed else changed) and 3) == 2 && composer.B()) {
                composer.O()
            } else {
                // The scrim fills the box with O_2.d(2566914048L) on shape O_2.a. The panel inside
                // is 560 wide, with corner 26, a 1-wide T2.b_2.g border and 30 on each side.
                val base = a0.l_2.a
                val fill = androidx.compose.foundation.layout.c_2.c
                val scrimColor = O_2.d(2566914048L)
                val rectangle = O_2.a
                val scrim = androidx.compose.foundation.a_2.b(fill, scrimColor, rectangle)
                val boxPolicy = x.n_2.e(a0.b_2.h, false)
                // This sequence recurs for each box, column and row below and throughout this
                // class, always in this order: read composer.P_3 and composer.m(), apply the
                // modifier with a0.a_2.d, call Y(), then l(factory) or h0() depending on O_3, then
                // the three O.c_2.a0 calls with z0.j_2.f, e and d, and finally the key check
                // through p2.c_2.y.
                val boxKey = composer.P_3
                val boxLocals = composer.m()
                val boxApplied = a0.a_2.d(composer, scrim)
                val factory = z0.j_2.b
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                val setMeasurePolicy = z0.j_2.f
                O.c_2.a0(composer, setMeasurePolicy, boxPolicy)
                val setLocals = z0.j_2.e
                O.c_2.a0(composer, setLocals, boxLocals)
                val setCompositeKey = z0.j_2.g
                if (composer.O_3 || composer.K() != boxKey) {
                    p2.c_2.y(boxKey, composer, boxKey, setCompositeKey)
                }
                val setModifier = z0.j_2.d
                O.c_2.a0(composer, setModifier, boxApplied)
                val width = androidx.compose.foundation.layout.c_2.o(base, 560f)
                val corner = 26f
                val panel = androidx.compose.foundation.layout.a_2.j(
                    P1.a_2.B(
                        androidx.compose.foundation.a_2.b(P1.c_2.C(width, D.e_2.b(corner)), T2.b_2.c, rectangle),
                        1f, T2.b_2.g, D.e_2.b(corner)
                    ), 30f
                )
                val columnPolicy = x.t_2.a(x.i_2.c, a0.b_2.p, composer, 0)
                val columnKey = composer.P_3
                val columnLocals = composer.m()
                val columnApplied = a0.a_2.d(composer, panel)
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, setMeasurePolicy, columnPolicy)
                O.c_2.a0(composer, setLocals, columnLocals)
                if (composer.O_3 || composer.K() != columnKey) {
                    p2.c_2.y(columnKey, composer, columnKey, setCompositeKey)
                }
                O.c_2.a0(composer, setModifier, columnApplied)
                composer.U(-424082366)
                val entries = app.channels.ui.A_2.f
                // Entries are walked with the iterator from F4.h_2(5, entries). index counts from
                // 0 in iteration order and is compared with selectedIndex, so a selectedIndex
                // outside the range highlights nothing.
                val iterator = F4.h_2(5, entries)
                var index = 0
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    val nextIndex = index + 1
                    if (index < 0) {
                        X3.m_2.v0()
                    }
                    val option = next as app.channels.ui.A_2
                    // Each row is full width and 54 high, clipped to corner 12. Only the selected
                    // row gets the T2.b_2.d() fill and the T2.b_2.z text colour. The other rows
                    // stay transparent with T2.b_2.w text.
                    val item = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.a_2.b(
                            P1.c_2.C(
                                androidx.compose.foundation.layout.a_2.l(
                                    androidx.compose.foundation.layout.c_2.f(
                                        androidx.compose.foundation.layout.c_2.d(base, 1.0f), 54f
                                    ), 0.0f, 3f, 1
                                ), D.e_2.b(12f)
                            ),
                            if (index == selectedIndex) T2.b_2.d() else h0.v.f, rectangle
                        ), 18f, 0.0f, 2
                    )
                    val centerVertically = a0.b_2.n
                    val rowPolicy = g0_2.b(x.i_2.a, centerVertically, composer, 48)
                    val rowKey = composer.P_3
                    val rowLocals = composer.m()
                    val rowApplied = a0.a_2.d(composer, item)
                    val rowFactory = z0.j_2.b
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(rowFactory)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, z0.j_2.f, rowPolicy)
                    O.c_2.a0(composer, z0.j_2.e, rowLocals)
                    val rowSetKey = z0.j_2.g
                    if (composer.O_3 || composer.K() != rowKey) {
                        p2.c_2.y(rowKey, composer, rowKey, rowSetKey)
                    }
                    O.c_2.a0(composer, z0.j_2.d, rowApplied)
                    // Each row shows option.d at size 18 with weight N0.y_2.k, vertically centred
                    // in the row.
                    val label = option.d
                    val body = T2.f_2.b
                    val bold = N0.y_2.k
                    val fontSize = O3.c_2.W(18)
                    W1.l_2.b(
                        label, null, if (index == selectedIndex) T2.b_2.z else T2.b_2.w, fontSize, null, bold, body,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1772544, 0, 130962
                    )
                    composer.p(true)
                    index = nextIndex
                }
                p2.c_2.A(composer, false, true, true)
            }
            // The object stored here captures selectedIndex and changed. Nothing is stored when
            // t() returns null.
            composer.t()?.d = B3.U_2(selectedIndex, changed, 3)
        }

        // Records an int argument of the current operation, once per argument.
        @JvmStatic
        fun setIntArgument(operations: P.H_2, parameter: Int, value: Int) {
            // Writes value into int slot parameter of the current operation, whose entry is
            // operations.i[j - 1]. Bit parameter of operations.o records the write. Kotlin masks
            // shift counts to five bits, so parameter must stay below 32: 1 shl 32 is 1 and would
            // collide with slot 0.
            val mask = 1 shl parameter
            val pushed = operations.o
            // A second write to the same slot calls O.c_2.d0 with a message that names the
            // argument. If that call returns, the value is still stored.
            if ((pushed and mask) != 0) {
                O.c_2.d0("Already pushed argument " + operations.i[operations.j - 1].b(parameter))
            }
            operations.o = mask or pushed
            // Slots are addressed back from the top of operations.k. Example: with l = 10, an
            // entry whose a is 3, and parameter 1, the value goes to index 8.
            operations.k[operations.l - operations.i[operations.j - 1].a + parameter] = value
        }

        @JvmStatic
        fun detailsOverlay(model: g3.p_2, composer: O.o_2, changed: Int) {
            composer.W(857552472)
            // model's pair is filled from composer.f when changed leaves it at zero. The body is
            // bypassed when the low two bits come to 2 and composer.B() is true.
            if (((if ((changed and 6) == 0) (if (composer.f(model)) 4 else 2) or changed else changed) and 3) == 2 && composer.B()) {
                composer.O()
            } else {
                // details is read from model.c each time the body runs, and it may be null.
                val details = model.c.value as g3.c_2?
                composer.U(-533906349)
                // The holder is created with null and policy S_2.i when composer.K() yields
                // O.k_2.a, and it is handed to composer.e0. Otherwise the object that composer.K()
                // returns is used.
                var remembered = composer.K()
                if (remembered == O.k_2.a) {
                    remembered = O.c_2.Q(null, S_2.i)
                    composer.e0(remembered)
                }
                // Keeps the last non-null details so the overlay can animate out.
                val lastDetails = remembered as Y_2
                composer.p(false)
                // A null details leaves the holder untouched, so D3.j_2 receives the current
                // value, possibly null, together with the last non-null one and the model.
                if (details != null) {
                    lastDetails.value = details
                }
                Q2.d_2.a(null, W.c_2.c(-908595740, composer, D3.j_2(details, model, lastDetails, 10)), composer, 48)
            }
            composer.t()?.d = D3.f_2(model, changed, 3)
        }

        // Records an object argument of the current operation, once per argument.
        @JvmStatic
        fun setObjectArgument(operations: P.H_2, parameter: Int, value: Any?) {
            // Object counterpart of setIntArgument. Bit parameter of operations.p marks the slot,
            // and a repeat write calls O.c_2.d0. The value lands in operations.m at n minus the
            // entry's b plus parameter; for example n = 6, b = 2 and parameter 0 give index 4. The
            // same below-32 limit on parameter applies.
            val mask = 1 shl parameter
            val pushed = operations.p
            if ((pushed and mask) != 0) {
                O.c_2.d0("Already pushed argument " + operations.i[operations.j - 1].c(parameter))
            }
            operations.p = mask or pushed
            operations.m[operations.n - operations.i[operations.j - 1].b + parameter] = value
        }

        @JvmStatic
        fun optionChip(label: String, focused: Boolean, checked: Boolean, composer: O.o_2, changed: Int) {
            composer.W(-1937429465)
            // dirty gives each parameter a bit pair: label 0x6, focused 0x30 and checked 0x180. A
            // pair that changed leaves at zero gets its upper bit (4, 32 or 256) when composer.f
            // or composer.g returns true, and its lower bit (2, 16 or 128) otherwise. Pairs
            // already set in changed are kept as they are.
            var dirty = if ((changed and 6) == 0) (if (composer.f(label)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(focused)) 32 else 16)
            }
            dirty = if ((changed and 0x180) == 0) dirty or (if (composer.g(checked)) 256 else 128) else dirty
            // 0x93 selects the low bit of each pair plus bit 0. The result equals 146 (0x92) only
            // when all three pairs hold their lower bit and bit 0 is clear, and only then, with
            // composer.B() true, is composer.O() called in place of the body.
            if ((dirty and 0x93) == 146 && composer.B()) {
                composer.O()
            } else {
                val shape = D.e_2.b(14f)
                val base = a0.l_2.a
                // The chip is 58 high, clipped and bordered with corner 14, with 26 on each side.
                // Focus switches both fill and border to T2.b_2.b(). At rest the fill is T2.b_2.e
                // and the border T2.b_2.g.
                val chip = androidx.compose.foundation.layout.a_2.l(
                    P1.a_2.B(
                        androidx.compose.foundation.a_2.b(
                            P1.c_2.C(androidx.compose.foundation.layout.c_2.f(base, 58f), shape),
                            if (focused) T2.b_2.b() else T2.b_2.e, O_2.a
                        ), 1f, if (focused) T2.b_2.b() else T2.b_2.g, shape
                    ), 26f, 0.0f, 2
                )
                val centerVertically = a0.b_2.n
                val rowPolicy = g0_2.b(x.i_2.g(10f), centerVertically, composer, 54)
                val key = composer.P_3
                val locals = composer.m()
                val applied = a0.a_2.d(composer, chip)
                val factory = z0.j_2.b
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, z0.j_2.f, rowPolicy)
                O.c_2.a0(composer, z0.j_2.e, locals)
                val setCompositeKey = z0.j_2.g
                if (composer.O_3 || composer.K() != key) {
                    p2.c_2.y(key, composer, key, setCompositeKey)
                }
                O.c_2.a0(composer, z0.j_2.d, applied)
                composer.U(2137062799)
                // The 24-size icon from a2.a_2.c0() is drawn only when checked, ahead of the
                // label, with the row's 10 spacing between them.
                if (checked) {
                    val icon = a2.a_2.c0()
                    val tint = if (focused) T2.b_2.h() else T2.b_2.v
                    W1.f_2.a(icon, null, androidx.compose.foundation.layout.c_2.l(base, 24f), tint, composer, 432)
                }
                composer.p(false)
                val body = T2.f_2.b
                val semiBold = N0.y_2.l
                val fontSize = O3.c_2.W(19)
                // (dirty and 0xe) forwards the label's bits into the text call's first slot, and
                // the rest of 0x1b0c00 is fixed.
                W1.l_2.b(
                    label, null, if (focused) T2.b_2.h() else T2.b_2.v, fontSize, null, semiBold, body, 0L, null,
                    null, 0L, 0, false, 0, 0, null, null, composer, (dirty and 0xe) or 0x1b0c00, 0, 130962
                )
                composer.p(true)
            }
            composer.t()?.d = C3.b_2(label, focused, checked, changed, 2)
        }

        @JvmStatic
        fun throwIllegalArgument(message: String) {
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun dialogPanel(width: Int, content: W.b_2, composer: O.o_2, changed: Int) {
            // Wraps caller content in a column panel of the given width, with O3.c_2.h0 applied
            // with 24 and the shape, corner 26, a 1-wide T2.b_2.g border, and 30 by 28 around the
            // content. infoDialog and programInfoDialog call it with widths 560 and 640.
            composer.W(891585170)
            var dirty = if ((changed and 6) == 0) (if (composer.d(width)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(content)) 32 else 16)
            }
            // width has pair 0x6 from composer.d and content has pair 0x30 from composer.h. 0x13
            // == 18 means both pairs hold their lower bit and bit 0 is clear.
            if ((dirty and 0x13) == 18 && composer.B()) {
                composer.O()
            } else {
                val shape = D.e_2.b(26f)
                val panel = androidx.compose.foundation.layout.a_2.k(
                    P1.a_2.B(
                        androidx.compose.foundation.a_2.b(
                            P1.c_2.C(
                                O3.c_2.h0(
                                    androidx.compose.foundation.layout.c_2.o(a0.l_2.a, width.toFloat()),
                                    24f, shape, 0L, 0L, 28
                                ), shape
                            ), T2.b_2.c, O_2.a
                        ), 1f, T2.b_2.g, shape
                    ), 30f, 28f
                )
                // contentChanged moves the content's three bits from 0x70 up to 0x1c00. Shifting
                // back by 6 and masking with 0x70 restores them, so content.f gets those bits in
                // its second slot and 6 in its first. Example: content bits 0x20 become 0x800,
                // then 0x20 again, and the call receives 0x26.
                val contentChanged = (dirty shl 6) and 0x1c00
                val columnPolicy = x.t_2.a(x.i_2.c, a0.b_2.p, composer, 0)
                val key = composer.P_3
                val locals = composer.m()
                val applied = a0.a_2.d(composer, panel)
                val factory = z0.j_2.b
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, z0.j_2.f, columnPolicy)
                O.c_2.a0(composer, z0.j_2.e, locals)
                val setCompositeKey = z0.j_2.g
                if (composer.O_3 || composer.K() != key) {
                    p2.c_2.y(key, composer, key, setCompositeKey)
                }
                O.c_2.a0(composer, z0.j_2.d, applied)
                // content.f runs inside the column, after all of the column's setup calls, with
                // x.w_2.a as its first argument.
                content.f(x.w_2.a, composer, ((contentChanged shr 6) and 0x70) or 6)
                composer.p(true)
            }
            composer.t()?.d = J3.e_2(width, content, changed, 2)
        }

        @JvmStatic
        fun throwIllegalState(message: String) {
            throw IllegalStateException(message)
        }

        // Channel logo, or up to six letters of the channel name when there is no logo.
        @JvmStatic
        fun channelLogo(logoUrl: String?, channelName: String?, composer: O.o_2, changed: Int) {
            // Draws a 92 by 64 frame with corner 12, filled with T2.b_2.d and bordered with
            // T2.b_2.g. logoUrl and channelName get pairs 0x6 and 0x30 from composer.f, and the
            // body is bypassed under the same 0x13 == 18 test as dialogPanel.
            composer.W(-1053096351)
            var dirty = if ((changed and 6) == 0) (if (composer.f(logoUrl)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(channelName)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && composer.B()) {
                composer.O()
            } else {
                val base = a0.l_2.a
                val size = androidx.compose.foundation.layout.c_2.m(base, 92f, 64f)
                val corner = 12f
                val frame = P1.a_2.B(
                    androidx.compose.foundation.a_2.b(P1.c_2.C(size, D.e_2.b(corner)), T2.b_2.d, O_2.a), 1f,
                    T2.b_2.g, D.e_2.b(corner)
                )
                val boxPolicy = x.n_2.e(a0.b_2.h, false)
                val key = composer.P_3
                val locals = composer.m()
                val applied = a0.a_2.d(composer, frame)
                val factory = z0.j_2.b
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, z0.j_2.f, boxPolicy)
                O.c_2.a0(composer, z0.j_2.e, locals)
                val setCompositeKey = z0.j_2.g
                if (composer.O_3 || composer.K() != key) {
                    p2.c_2.y(key, composer, key, setCompositeKey)
                }
                O.c_2.a0(composer, z0.j_2.d, applied)
                // A null or blank URL takes the text branch. The image branch passes logoUrl, an
                // 8-padded modifier that fills the frame, and x0.i_2.b to p2.r_2.b.
                if (logoUrl != null && !logoUrl.isBlank()) {
                    composer.U(-973219199)
                    val fit = x0.i_2.b
                    p2.r_2.b(
                        logoUrl, null,
                        androidx.compose.foundation.layout.a_2.j(base, 8f).d(androidx.compose.foundation.layout.c_2.c),
                        fit, composer, (dirty and 0xe) or 0x1801b0, 4024
                    )
                    composer.p(false)
                } else {
                    composer.U(-973083388)
                    // The name is trimmed before being cut to six characters, and it is
                    // upper-cased with Locale.ROOT so the result does not change with the device
                    // language. Example: " news 24 hd " becomes "NEWS 2". A null name falls back
                    // to "TV".
                    val initials = (channelName ?: "TV").trim().take(6).uppercase(Locale.ROOT)
                    val body = T2.f_2.b
                    val semiBold = N0.y_2.l
                    val fontSize = O3.c_2.W(15)
                    W1.l_2.b(
                        initials, null, T2.b_2.v, fontSize, null, semiBold, body, 0L, null, null, 0L, 0, false, 1, 0,
                        null, null, composer, 1772928, 3072, 122770
                    )
                    composer.p(false)
                }
                composer.p(true)
            }
            composer.t()?.d = A3.e_2(logoUrl, channelName, changed, 5)
        }

        @JvmStatic
        fun failWithIllegalState(message: String) {
            throw IllegalStateException(message)
        }

        @JvmStatic
        fun confirmDialog(selectedIndex: Int, changed: Int, composer: O.o_2, message: String) {
            // Uses the same scrim-and-panel layout as optionMenuDialog, but 620 wide, with a
            // title, the message, a hint and two options taken from string resources. The slot
            // order differs from the signature: message holds the first pair (0x6) and
            // selectedIndex the second (0x30).
            composer.W(-1837868809)
            var dirty = if ((changed and 6) == 0) (if (composer.f(message)) 4 else 2) or changed else changed
            dirty = if ((changed and 0x30) == 0) dirty or (if (composer.d(selectedIndex)) 32 else 16) else dirty
            if ((dirty and 0x13) == 18 && composer.B()) {
                composer.O()
            } else {
                val base = a0.l_2.a
                val fill = androidx.compose.foundation.layout.c_2.c
                val scrimColor = O_2.d(2566914048L)
                val rectangle = O_2.a
                val scrim = androidx.compose.foundation.a_2.b(fill, scrimColor, rectangle)
                val boxPolicy = x.n_2.e(a0.b_2.h, false)
                val boxKey = composer.P_3
                val boxLocals = composer.m()
                val boxApplied = a0.a_2.d(composer, scrim)
                val factory = z0.j_2.b
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                val setMeasurePolicy = z0.j_2.f
                O.c_2.a0(composer, setMeasurePolicy, boxPolicy)
                val setLocals = z0.j_2.e
                O.c_2.a0(composer, setLocals, boxLocals)
                val setCompositeKey = z0.j_2.g
                if (composer.O_3 || composer.K() != boxKey) {
                    p2.c_2.y(boxKey, composer, boxKey, setCompositeKey)
                }
                val setModifier = z0.j_2.d
                O.c_2.a0(composer, setModifier, boxApplied)
                val width = androidx.compose.foundation.layout.c_2.o(base, 620f)
                val corner = 26f
                val panel = androidx.compose.foundation.layout.a_2.j(
                    P1.a_2.B(
                        androidx.compose.foundation.a_2.b(P1.c_2.C(width, D.e_2.b(corner)), T2.b_2.c, rectangle),
                        1f, T2.b_2.g, D.e_2.b(corner)
                    ), 30f
                )
                val columnPolicy = x.t_2.a(x.i_2.c, a0.b_2.p, composer, 0)
                val columnKey = composer.P_3
                val columnLocals = composer.m()
                val columnApplied = a0.a_2.d(composer, panel)
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, setMeasurePolicy, columnPolicy)
                O.c_2.a0(composer, setLocals, columnLocals)
                if (composer.O_3 || composer.K() != columnKey) {
                    p2.c_2.y(columnKey, composer, columnKey, setCompositeKey)
                }
                O.c_2.a0(composer, setModifier, columnApplied)
                // Title, message and hint are stacked at sizes 24, 15 and 14. The message and the
                // hint each get their own padding modifier before the options begin.
                val title = l4.a_2.S(2131689710, composer)
                val headline = T2.f_2.a
                val bold = N0.y_2.k
                val titleSize = O3.c_2.W(24)
                W1.l_2.b(
                    title, null, T2.b_2.z, titleSize, null, bold, headline, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 1772928, 0, 130962
                )
                val body = T2.f_2.b
                val messageSize = O3.c_2.W(15)
                val secondary = T2.b_2.w
                W1.l_2.b(
                    message, androidx.compose.foundation.layout.a_2.n(base, 0.0f, 6f, 0.0f, 0.0f, 13), secondary,
                    messageSize, null, null, body, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer,
                    (dirty and 0xe) or 0x180db0, 3072, 122800
                )
                val hint = l4.a_2.S(2131689708, composer)
                val hintSize = O3.c_2.W(14)
                val tertiary = T2.b_2.x
                W1.l_2.b(
                    hint, androidx.compose.foundation.layout.a_2.n(base, 0.0f, 10f, 0.0f, 16f, 5), tertiary, hintSize,
                    null, null, body, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1576368, 0, 130992
                )
                composer.U(778306419)
                // Exactly two options are listed, so selectedIndex 0 or 1 highlights one of them
                // and any other value highlights none.
                val iterator = listOf(l4.a_2.S(2131689709, composer), l4.a_2.S(2131690691, composer)).iterator()
                var index = 0
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    val nextIndex = index + 1
                    if (index < 0) {
                        X3.m_2.v0()
                    }
                    val option = next as String
                    // The first option is highlighted in red when selected.
                    val item = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.a_2.b(
                            P1.c_2.C(
                                androidx.compose.foundation.layout.a_2.l(
                                    androidx.compose.foundation.layout.c_2.f(
                                        androidx.compose.foundation.layout.c_2.d(base, 1.0f), 54f
                                    ), 0.0f, 3f, 1
                                ), D.e_2.b(12f)
                            ),
                            if (index == selectedIndex) (if (index == 0) O_2.d(4293216333L) else T2.b_2.d()) else h0.v.f,
                            rectangle
                        ), 18f, 0.0f, 2
                    )
                    val centerVertically = a0.b_2.n
                    val rowPolicy = g0_2.b(x.i_2.a, centerVertically, composer, 48)
                    val rowKey = composer.P_3
                    val rowLocals = composer.m()
                    val rowApplied = a0.a_2.d(composer, item)
                    val rowFactory = z0.j_2.b
                    composer.Y()
                    if (composer.O_3) {
                        composer.l(rowFactory)
                    } else {
                        composer.h0()
                    }
                    O.c_2.a0(composer, z0.j_2.f, rowPolicy)
                    O.c_2.a0(composer, z0.j_2.e, rowLocals)
                    val rowSetKey = z0.j_2.g
                    if (composer.O_3 || composer.K() != rowKey) {
                        p2.c_2.y(rowKey, composer, rowKey, rowSetKey)
                    }
                    O.c_2.a0(composer, z0.j_2.d, rowApplied)
                    val optionBody = T2.f_2.b
                    val optionBold = N0.y_2.k
                    val optionSize = O3.c_2.W(18)
                    W1.l_2.b(
                        option, null, if (index == selectedIndex) T2.b_2.z else T2.b_2.w, optionSize, null, optionBold,
                        optionBody, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1772544, 0, 130962
                    )
                    composer.p(true)
                    index = nextIndex
                }
                p2.c_2.A(composer, false, true, true)
            }
            // The stored object captures selectedIndex, changed and message. It is only set when
            // t() is non-null.
            composer.t()?.d = app.channels.ui.B_2(selectedIndex, changed, 0, message)
        }

        // Returns shortLabel cut to its first 127 UTF-16 characters, and shorter strings come back
        // unchanged. Example: a 200-character label yields its first 127 characters.
        @JvmStatic
        fun firstNonBlankOrSelf(shortLabel: String): String {
            fun String.truncatedTo(maxLength: Int) =
                if (length <= maxLength) this else substring(0, maxLength)

            return shortLabel.truncatedTo(127)
        }

        @JvmStatic
        fun playerControls(
            title: String,
            subtitle: String,
            position: Long,
            duration: Long,
            isPlaying: Boolean,
            composer: O.o_2,
            changed: Int
        ) {
            // Bottom overlay for the player. It shows a title, an optional subtitle, a progress
            // bar, a row with the elapsed time, seek and play buttons and the total time, and then
            // a row of key hints. The five parameters fill pairs 0x6, 0x30, 0x180, 0xc00 and
            // 0x6000 of dirty from composer.f, e and g.
            composer.W(1137936690)
            var dirty = if ((changed and 6) == 0) (if (composer.f(title)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(subtitle)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.e(position)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.e(duration)) 2048 else 1024)
            }
            dirty = if ((changed and 0x6000) == 0) dirty or (if (composer.g(isPlaying)) 16384 else 8192) else dirty
            // 0x2493 keeps the low bit of each of the five pairs plus bit 0. Equality with 9362
            // (0x2492) means every pair holds its lower bit and bit 0 is clear.
            if ((dirty and 0x2493) == 9362 && composer.B()) {
                composer.O()
            } else {
                val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                val base = a0.l_2.a
                val fullWidth = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                val transparent = h0.v.f
                val topColor = h0.v(transparent)
                // The full-width background is a two-colour P_2.q gradient from transparent to
                // O_2.d(4060416007L), with 56, 120, 56 and 44 applied around the column.
                val bottomColor = O_2.d(4060416007L)
                val background = androidx.compose.foundation.a_2.a(fullWidth, P_2.q(listOf(topColor, h0.v(bottomColor))))
                val horizontal = 56f
                val padded = androidx.compose.foundation.layout.a_2.m(background, horizontal, 120f, horizontal, 44f)
                val columnPolicy = x.t_2.a(x.i_2.c, a0.b_2.p, composer, 0)
                val columnKey = composer.P_3
                val columnLocals = composer.m()
                val columnApplied = a0.a_2.d(composer, padded)
                val factory = z0.j_2.b
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                val setMeasurePolicy = z0.j_2.f
                O.c_2.a0(composer, setMeasurePolicy, columnPolicy)
                val setLocals = z0.j_2.e
                O.c_2.a0(composer, setLocals, columnLocals)
                val setCompositeKey = z0.j_2.g
                if (composer.O_3 || composer.K() != columnKey) {
                    p2.c_2.y(columnKey, composer, columnKey, setCompositeKey)
                }
                val setModifier = z0.j_2.d
                O.c_2.a0(composer, setModifier, columnApplied)
                val headline = T2.f_2.a
                val bold = N0.y_2.k
                val titleSize = O3.c_2.W(30)
                val white = T2.b_2.z
                W1.l_2.b(
                    title, null, white, titleSize, null, bold, headline, 0L, null, null, 0L, 0, false, 1, 0, null, null,
                    composer, (dirty and 0xe) or 0x1b0d80, 3072, 122770
                )
                composer.U(-2142948712)
                // A blank subtitle draws nothing, which leaves the 18 spacer directly below the
                // title.
                if (!subtitle.isBlank()) {
                    val body = T2.f_2.b
                    val subtitleSize = O3.c_2.W(16)
                    val secondary = T2.b_2.w
                    W1.l_2.b(
                        subtitle, androidx.compose.foundation.layout.a_2.n(base, 0.0f, 4f, 0.0f, 0.0f, 13), secondary,
                        subtitleSize, null, null, body, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        ((dirty shr 3) and 0xe) or 0x180db0, 0, 130992
                    )
                }
                composer.p(false)
                x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(base, 18f))
                // Progress is position divided by duration, or 0 when duration is 0 or negative,
                // so no division by zero occurs. Example: 30,000 of 120,000 gives 0.25. The fill
                // width is clamped to 0..1 below, so a position past the end shows a full bar and
                // a negative one an empty bar.
                val progress = if (duration > 0L) position.toFloat() / duration else 0.0f
                val track = androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.d(base, 1.0f), 6f)
                val radius = 3f
                val clipped = P1.c_2.C(track, D.e_2.b(radius))
                val trackColor = O_2.c(872415231)
                val rectangle = O_2.a
                val trackBackground = androidx.compose.foundation.a_2.b(clipped, trackColor, rectangle)
                // The track is full width and 6 high, clipped to radius 3 and filled with
                // O_2.c(872415231). The progress fill inside it uses the same radius and
                // T2.b_2.b().
                val trackPolicy = x.n_2.e(a0.b_2.d, false)
                val trackKey = composer.P_3
                val trackLocals = composer.m()
                val trackApplied = a0.a_2.d(composer, trackBackground)
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, setMeasurePolicy, trackPolicy)
                O.c_2.a0(composer, setLocals, trackLocals)
                if (composer.O_3 || composer.K() != trackKey) {
                    p2.c_2.y(trackKey, composer, trackKey, setCompositeKey)
                }
                O.c_2.a0(composer, setModifier, trackApplied)
                x.n_2.a(
                    androidx.compose.foundation.a_2.b(
                        P1.c_2.C(
                            androidx.compose.foundation.layout.c_2.d(base, progress.coerceIn(0.0f, 1.0f))
                                .d(androidx.compose.foundation.layout.c_2.b), D.e_2.b(radius)
                        ), T2.b_2.b(), rectangle
                    ), composer, 0
                )
                composer.p(true)
                val gap = 12f
                x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(base, gap))
                val timeRow = androidx.compose.foundation.layout.c_2.d(base, 1.0f)
                val centerVertically = a0.b_2.n
                val timePolicy = g0_2.b(x.i_2.a, centerVertically, composer, 48)
                val timeKey = composer.P_3
                val timeLocals = composer.m()
                val timeApplied = a0.a_2.d(composer, timeRow)
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, setMeasurePolicy, timePolicy)
                O.c_2.a0(composer, setLocals, timeLocals)
                if (composer.O_3 || composer.K() != timeKey) {
                    p2.c_2.y(timeKey, composer, timeKey, setCompositeKey)
                }
                O.c_2.a0(composer, setModifier, timeApplied)
                val rowScope = j0_2.a
                // Both time labels go through formatDuration, so position and duration are taken
                // as milliseconds.
                val elapsed = formatDuration(position)
                val body = T2.f_2.b
                W1.l_2.b(
                    elapsed, null, white, O3.c_2.W(15), null, bold, body, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 1772928, 0, 130962
                )
                // The two rowScope.a(base, 1.0f, true) spacers on either side of the button row
                // place it between the two time labels.
                x.c_2.b(composer, rowScope.a(base, 1.0f, true))
                val buttonsPolicy = g0_2.b(x.i_2.g(20f), centerVertically, composer, 54)
                val buttonsKey = composer.P_3
                val buttonsLocals = composer.m()
                val buttonsApplied = a0.a_2.d(composer, base)
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, setMeasurePolicy, buttonsPolicy)
                O.c_2.a0(composer, setLocals, buttonsLocals)
                if (composer.O_3 || composer.K() != buttonsKey) {
                    p2.c_2.y(buttonsKey, composer, buttonsKey, setCompositeKey)
                }
                O.c_2.a0(composer, setModifier, buttonsApplied)
                // Both seek buttons pass 54 as changed, because icon and label are fixed here.
                seekButton(R2.a_2.s, "-10s", composer, 54)
                val playButton = androidx.compose.foundation.a_2.b(
                    P1.c_2.C(androidx.compose.foundation.layout.c_2.l(base, 64f), D.e_2.a), T2.b_2.b(), rectangle
                )
                val playPolicy = x.n_2.e(a0.b_2.h, false)
                val playKey = composer.P_3
                val playLocals = composer.m()
                val playApplied = a0.a_2.d(composer, playButton)
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, setMeasurePolicy, playPolicy)
                O.c_2.a0(composer, setLocals, playLocals)
                if (composer.O_3 || composer.K() != playKey) {
                    p2.c_2.y(playKey, composer, playKey, setCompositeKey)
                }
                O.c_2.a0(composer, setModifier, playApplied)
                // isPlaying selects R2.a_2.q over R2.a_2.p. The icon is size 32, drawn in
                // O_2.d(4278914841L) inside a 64 circular button filled with T2.b_2.b().
                val playIcon = if (isPlaying) R2.a_2.q else R2.a_2.p
                val iconTint = O_2.d(4278914841L)
                W1.f_2.a(playIcon, null, androidx.compose.foundation.layout.c_2.l(base, 32f), iconTint, composer, 3504)
                composer.p(true)
                seekButton(R2.a_2.r, "+10s", composer, 54)
                composer.p(true)
                x.c_2.b(composer, rowScope.a(base, 1.0f, true))
                W1.l_2.b(
                    formatDuration(duration), null, white, O3.c_2.W(15), null, bold, body, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 1772928, 0, 130962
                )
                composer.p(true)
                x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(base, 14f))
                val hintsPolicy = g0_2.b(x.i_2.g(gap), a0.b_2.m, composer, 6)
                val hintsKey = composer.P_3
                val hintsLocals = composer.m()
                val hintsApplied = a0.a_2.d(composer, base)
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, setMeasurePolicy, hintsPolicy)
                O.c_2.a0(composer, setLocals, hintsLocals)
                if (composer.O_3 || composer.K() != hintsKey) {
                    p2.c_2.y(hintsKey, composer, hintsKey, setCompositeKey)
                }
                O.c_2.a0(composer, setModifier, hintsApplied)
                // The hint texts are read through context.getString each time the body runs. The
                // menu key comes from l4.a_2.S, and the back hint's description is built from two
                // strings by b3.m_2.x.
                val seekHint = context.getString(2131689747)
                keyHint("\u25c0 \u25b6", seekHint, composer, 6)
                val okHint = context.getString(2131689733)
                keyHint("OK", okHint, composer, 6)
                val backKey = context.getString(2131689711)
                keyHint(backKey, b3.m_2.x(backKey, "getString(...)", context, 2131689725, "getString(...)"), composer, 0)
                val menuKey = l4.a_2.S(2131691154, composer)
                val menuHint = context.getString(2131689718)
                keyHint(menuKey, menuHint, composer, 0)
                composer.p(true)
                composer.p(true)
            }
            composer.t()?.d = app.channels.ui.C_2(title, subtitle, position, duration, isPlaying, changed)
        }

        // Clickable without an indication; enabled defaults to true.
        @JvmStatic
        fun plainClickable(defaults: Int, composer: O.o_2, modifier: a0.o_2, onClick: j4.a_2, enabled: Boolean): a0.o_2 {
            // Bit 1 of defaults makes the clickable enabled whatever enabled holds. Example:
            // defaults 1 with enabled false still yields an enabled clickable. The two composer.U
            // calls are matched by the two composer.p(false) calls, the inner one first.
            composer.U(861529455)
            val isEnabled = if ((defaults and 1) != 0) true else enabled
            composer.U(1485814674)
            // The w.j_2 object is created only when composer.K() yields O.k_2.a, and it is handed
            // to composer.e0. It goes, together with a null indication and onClick, to
            // androidx.compose.foundation.a_2.d.
            var remembered = composer.K()
            if (remembered == O.k_2.a) {
                remembered = w.j_2()
                composer.e0(remembered)
            }
            val interactions = remembered as w.j_2
            composer.p(false)
            val result = androidx.compose.foundation.a_2.d(modifier, interactions, null, isEnabled, null, onClick, 24)
            composer.p(false)
            return result
        }

        @JvmStatic
        fun seekButton(icon: n0.e_2, label: String, composer: O.o_2, changed: Int) {
            // A 48 circle, filled with O_2.c(536870911) and given a 1-wide T2.b_2.g border, holds
            // the 24 icon in white. The label sits below it at size 12 in T2.b_2.w. icon and label
            // use pairs 0x6 and 0x30.
            composer.W(907686933)
            var dirty = if ((changed and 6) == 0) (if (composer.f(icon)) 4 else 2) or changed else changed
            dirty = if ((changed and 0x30) == 0) dirty or (if (composer.f(label)) 32 else 16) else dirty
            if ((dirty and 0x13) == 18 && composer.B()) {
                composer.O()
            } else {
                val centerHorizontally = a0.b_2.q
                val base = a0.l_2.a
                val columnPolicy = x.t_2.a(x.i_2.c, centerHorizontally, composer, 48)
                val columnKey = composer.P_3
                val columnLocals = composer.m()
                val columnApplied = a0.a_2.d(composer, base)
                val factory = z0.j_2.b
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                val setMeasurePolicy = z0.j_2.f
                O.c_2.a0(composer, setMeasurePolicy, columnPolicy)
                val setLocals = z0.j_2.e
                O.c_2.a0(composer, setLocals, columnLocals)
                val setCompositeKey = z0.j_2.g
                if (composer.O_3 || composer.K() != columnKey) {
                    p2.c_2.y(columnKey, composer, columnKey, setCompositeKey)
                }
                val setModifier = z0.j_2.d
                O.c_2.a0(composer, setModifier, columnApplied)
                val size = androidx.compose.foundation.layout.c_2.l(base, 48f)
                val circle = D.e_2.a
                val button = P1.a_2.B(
                    androidx.compose.foundation.a_2.b(P1.c_2.C(size, circle), O_2.c(536870911), O_2.a), 1f,
                    T2.b_2.g, circle
                )
                val boxPolicy = x.n_2.e(a0.b_2.h, false)
                val boxKey = composer.P_3
                val boxLocals = composer.m()
                val boxApplied = a0.a_2.d(composer, button)
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, setMeasurePolicy, boxPolicy)
                O.c_2.a0(composer, setLocals, boxLocals)
                if (composer.O_3 || composer.K() != boxKey) {
                    p2.c_2.y(boxKey, composer, boxKey, setCompositeKey)
                }
                O.c_2.a0(composer, setModifier, boxApplied)
                val white = T2.b_2.z
                // (dirty and 0xe) passes the icon's bits to W1.f_2.a. For the text call, the
                // label's bits are shifted down by 3 into that call's first slot.
                W1.f_2.a(icon, null, androidx.compose.foundation.layout.c_2.l(base, 24f), white, composer, (dirty and 0xe) or 0xdb0)
                composer.p(true)
                val body = T2.f_2.b
                val fontSize = O3.c_2.W(12)
                val secondary = T2.b_2.w
                W1.l_2.b(
                    label, androidx.compose.foundation.layout.a_2.n(base, 0.0f, 5f, 0.0f, 0.0f, 13), secondary, fontSize,
                    null, null, body, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    ((dirty shr 3) and 0xe) or 0x180db0, 0, 130992
                )
                composer.p(true)
            }
            composer.t()?.d = app.channels.ui.D_2(icon, label, changed, 0)
        }

        // Clickable that also reacts to a held key after 500 ms.
        @JvmStatic
        fun clickableWithLongPress(modifier: a0.o_2, onLongPress: j4.a_2, onClick: j4.a_2, composer: O.o_2, changed: Int): a0.o_2 {
            // Combines an always-enabled clickable for onClick with a key handler built by S2.f_2,
            // which receives true, 500L, onLongPress and two held values. The two composer.U calls
            // are matched by the two composer.p(false) calls.
            composer.U(647177360)
            composer.U(-1344030569)
            var remembered = composer.K()
            val empty = O.k_2.a
            if (remembered == empty) {
                remembered = w.j_2()
                composer.e0(remembered)
            }
            val interactions = remembered as w.j_2
            // pressStart starts at 0L from O.c_2.P, and handled starts at FALSE with policy S_2.i.
            // Each is created only when its slot read yields O.k_2.a, and both are passed to every
            // handler built below.
            var pressStart = O0.s_2.m(-1344028717, composer, false)
            if (pressStart == empty) {
                pressStart = O.c_2.P(0L)
                composer.e0(pressStart)
            }
            val pressStartState = pressStart as d0_2
            var handled = O0.s_2.m(-1344026926, composer, false)
            if (handled == empty) {
                handled = O.c_2.Q(java.lang.Boolean.FALSE, S_2.i)
                composer.e0(handled)
            }
            val handledState = handled as Y_2
            composer.p(false)
            val clickable = androidx.compose.foundation.a_2.d(modifier, interactions, null, true, null, onClick, 24)
            composer.U(-1344019982)
            // invalid checks the changed bits for the constants true (0x70) and 500L (0x380) and
            // for onLongPress (0x1c00). composer.g, e and f are consulted only when the bits alone
            // do not decide. onClick is not part of this check because it feeds only the
            // clickable.
            val invalid = (if (((changed and 0x70) xor 0x30) > 32 && composer.g(true) || (changed and 0x30) == 32) 1 else 0) or
                (if (((changed and 0x380) xor 0x180) > 256 && composer.e(500L) || (changed and 0x180) == 256) 1 else 0) or
                (if ((((changed and 0x1c00) xor 0xc00) <= 2048 || !composer.f(onLongPress)) && (changed and 0xc00) != 2048) 0 else 1)
            var keyHandler = composer.K()
            if (invalid != 0 || keyHandler == empty) {
                // The handler is rebuilt when invalid is 1 or when nothing has been stored yet.
                // Otherwise the stored j4.c_2 is reused.
                keyHandler = S2.f_2(true, 500L, onLongPress, pressStartState, handledState)
                composer.e0(keyHandler)
            }
            val onKeyEvent = keyHandler as j4.c_2
            composer.p(false)
            // The key handler wraps the modifier that already carries the clickable, so it sits
            // outside it in the chain.
            val result = androidx.compose.ui.input.key.a_2.a(clickable, onKeyEvent)
            composer.p(false)
            return result
        }

        @JvmStatic
        fun unitDensity(): U0.c_2 {
            return U0.c_2(1.0f, 1.0f)
        }

        // Background, focus scale, shadow and border of a TV card.
        @JvmStatic
        fun tvCard(
            modifier: a0.o_2,
            focused: Boolean,
            shape: D.d_2,
            color: Long,
            focusedColor: Long,
            focusedBrush: h0.G_2?,
            borderColor: Long,
            scaleOnFocus: Boolean,
            composer: O.o_2,
            defaults: Int
        ): a0.o_2 {
            // The defaults bits choose fallbacks. 4 uses T2.b_2.h for color, 8 uses T2.b_2.i for
            // focusedColor, 0x10 drops the brush, 0x20 uses T2.b_2.g for the border and 0x40 turns
            // scaling off. Example: defaults 0x14 takes T2.b_2.h as the resting colour and ignores
            // focusedBrush, while focusedColor, borderColor and scaleOnFocus stay as passed.
            composer.U(2123803282)
            val background = if ((defaults and 4) != 0) T2.b_2.h else color
            val focusedBackground = if ((defaults and 8) != 0) T2.b_2.i else focusedColor
            val brush: h0.G_2?
            if ((defaults and 0x10) != 0) {
                brush = null
            } else {
                brush = focusedBrush
            }
            val border = if ((defaults and 0x20) != 0) T2.b_2.g else borderColor
            val scales = if ((defaults and 0x40) != 0) false else scaleOnFocus
            val style = composer.k(T2.d_2.a) as T2.c_2
            val reduceMotion = (O.c_2.z(S2.b_2.a, composer).value as S2.a_2).b
            // The scale follows focusRing under the label "tvScale": the target is style.g only
            // when focused and scaling is on, and reduced motion switches the spec to r.a0_2(0).
            val scaled = O0.D_2.P(
                modifier,
                (r.f_2.b(
                    if (focused && scales) style.g else 1.0f,
                    if (reduceMotion) r.a0_2(0) else r.c_2.o(0.0f, 7, null),
                    "tvScale", composer, 3072, 20
                ).value as Number).toFloat()
            )
            val base = a0.l_2.a
            // The steps run in this order: scale, O3.c_2.h0 only while focused, clip to the shape,
            // then background, so the fill is clipped. When focused, a non-null brush takes
            // precedence over focusedBackground. Unfocused cards use the resting colour whether or
            // not a brush was given.
            val filled = P1.c_2.C(
                scaled.d(if (focused) O3.c_2.h0(base, style.i, shape, T2.b_2.b(), T2.b_2.b(), 4) else base),
                shape
            ).d(
                if (focused && brush != null) androidx.compose.foundation.a_2.a(base, brush)
                else androidx.compose.foundation.a_2.b(base, if (focused) focusedBackground else background, O_2.a)
            )
            // At rest the border is 1 wide in borderColor. When focused it is style.h wide in
            // T2.b_2.b(). This differs from focusRing, which gives width 0 at rest.
            val stroke = P1.b_2.c(if (focused) style.h else 1f, if (focused) T2.b_2.b() else border)
            val strokeBrush = stroke.b
            val result = P1.a_2.C(filled, stroke.a, strokeBrush, shape)
            composer.p(false)
            return result
        }

        @JvmStatic
        fun infoDialog(state: alerts.reminder.D_2, composer: O.o_2, changed: Int) {
            // Shows state inside a 560-wide dialogPanel, with content built from I3.E_2(4, state).
            // state gets pair 0x6 from composer.f.
            composer.W(1202603234)
            if (((if ((changed and 6) == 0) (if (composer.f(state)) 4 else 2) or changed else changed) and 3) == 2 && composer.B()) {
                composer.O()
            } else {
                dialogPanel(560, W.c_2.c(-1047831037, composer, I3.E_2(4, state)), composer, 54)
            }
            composer.t()?.d = g3.r_2(state, changed, 0)
        }

        // Routes remote workers through the delegating worker and, before API 26,
        // battery/storage constrained workers through ConstraintTrackingWorker.
        @JvmStatic
        fun rewriteWorkSpec(oldWorkSpec: WorkSpec): WorkSpec {
            // The remote step requires both the package and class arguments and the absence of the
            // delegating-worker argument, so a spec that has already been rewritten passes through
            // unchanged on a second call.
            var newWorkSpec = oldWorkSpec

            val isRemoteListenableDelegatingWorker =
                oldWorkSpec.input.b("androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME")
            val hasPackageName =
                oldWorkSpec.input.b("androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_PACKAGE_NAME")
            val hasClassName =
                oldWorkSpec.input.b("androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_CLASS_NAME")

            if (!isRemoteListenableDelegatingWorker && hasPackageName && hasClassName) {
                val className = oldWorkSpec.workerClassName
                val builder = androidx.room.z_2(1)
                // The new input copies each entry of input.a into the builder and adds the
                // original workerClassName under the delegating key. P.s_2.J(data) is called on
                // the result before the copy is made.
                builder.b(oldWorkSpec.input.a)
                val values = builder.a
                values.put(
                    "androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME",
                    className
                )
                val data = b2.k_2(values)
                P.s_2.J(data)
                newWorkSpec = oldWorkSpec.copy(
                    workerClassName = "androidx.work.multiprocess.RemoteListenableDelegatingWorker",
                    input = data
                )
            }
            // This step reads newWorkSpec. If the remote rewrite applied, the class name stored
            // for ConstraintTrackingWorker is therefore the delegating worker's, and the two
            // wrappers nest in that order.
            if (Build.VERSION.SDK_INT < 26) {
                val constraints = newWorkSpec.constraints
                val workerClassName = newWorkSpec.workerClassName

                // Skipping specs that already name ConstraintTrackingWorker keeps repeated calls
                // from nesting the wrapper twice.
                if (workerClassName != ConstraintTrackingWorker::class.java.name &&
                    (constraints.e || constraints.f)
                ) {
                    val builder = androidx.room.z_2(1)
                    builder.b(newWorkSpec.input.a)
                    val values = builder.a
                    values.put("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", workerClassName)
                    val data = b2.k_2(values)
                    P.s_2.J(data)
                    newWorkSpec = newWorkSpec.copy(
                        workerClassName = ConstraintTrackingWorker::class.java.name,
                        input = data
                    )
                }
            }

            return newWorkSpec
        }

        @JvmStatic
        fun keyHint(key: String, description: String, composer: O.o_2, changed: Int) {
            // A pill with corner 24, fill O_2.c(352321535) and a 1-wide border holds a key cap
            // (corner 7, fill O_2.c(704643071)) with the key at size 12, then the description at
            // size 13, both white. key and description use pairs 0x6 and 0x30.
            composer.W(1735633309)
            var dirty = if ((changed and 6) == 0) (if (composer.f(key)) 4 else 2) or changed else changed
            dirty = if ((changed and 0x30) == 0) dirty or (if (composer.f(description)) 32 else 16) else dirty
            if ((dirty and 0x13) == 18 && composer.B()) {
                composer.O()
            } else {
                val base = a0.l_2.a
                val corner = 24f
                val clipped = P1.c_2.C(base, D.e_2.b(corner))
                val pillColor = O_2.c(352321535)
                val rectangle = O_2.a
                val pill = androidx.compose.foundation.layout.a_2.k(
                    P1.a_2.B(androidx.compose.foundation.a_2.b(clipped, pillColor, rectangle), 1f, T2.b_2.g, D.e_2.b(corner)),
                    14f, 9f
                )
                val centerVertically = a0.b_2.n
                val rowPolicy = g0_2.b(x.i_2.g(8f), centerVertically, composer, 54)
                val rowKey = composer.P_3
                val rowLocals = composer.m()
                val rowApplied = a0.a_2.d(composer, pill)
                val factory = z0.j_2.b
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                val setMeasurePolicy = z0.j_2.f
                O.c_2.a0(composer, setMeasurePolicy, rowPolicy)
                val setLocals = z0.j_2.e
                O.c_2.a0(composer, setLocals, rowLocals)
                val setCompositeKey = z0.j_2.g
                if (composer.O_3 || composer.K() != rowKey) {
                    p2.c_2.y(rowKey, composer, rowKey, setCompositeKey)
                }
                val setModifier = z0.j_2.d
                O.c_2.a0(composer, setModifier, rowApplied)
                val keyCorner = 7f
                val keyCap = androidx.compose.foundation.layout.a_2.k(
                    androidx.compose.foundation.a_2.b(P1.c_2.C(base, D.e_2.b(keyCorner)), O_2.c(704643071), rectangle),
                    keyCorner, 2f
                )
                val keyPolicy = x.n_2.e(a0.b_2.d, false)
                val keyKey = composer.P_3
                val keyLocals = composer.m()
                val keyApplied = a0.a_2.d(composer, keyCap)
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, setMeasurePolicy, keyPolicy)
                O.c_2.a0(composer, setLocals, keyLocals)
                if (composer.O_3 || composer.K() != keyKey) {
                    p2.c_2.y(keyKey, composer, keyKey, setCompositeKey)
                }
                O.c_2.a0(composer, setModifier, keyApplied)
                val body = T2.f_2.b
                val semiBold = N0.y_2.l
                val keySize = O3.c_2.W(12)
                val white = T2.b_2.z
                W1.l_2.b(
                    key, null, white, keySize, null, semiBold, body, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, (dirty and 0xe) or 0x1b0d80, 0, 130962
                )
                composer.p(true)
                val bold = N0.y_2.k
                W1.l_2.b(
                    description, null, white, O3.c_2.W(13), null, bold, body, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, ((dirty shr 3) and 0xe) or 0x1b0d80, 0, 130962
                )
                composer.p(true)
            }
            // The stored object is built from A3.e_2, the same class channelLogo uses, with last
            // argument 10 instead of 5.
            composer.t()?.d = A3.e_2(key, description, changed, 10)
        }

        // Chooses the URL by source.c through the enum switch table. Case 1 builds an xmltv.php
        // request from source.d with all trailing slashes removed, the user name source.e and the
        // password source.f, each null becoming empty. Every other case returns source.g, or an
        // empty string when it is null. Example: base "srv//", user "u" and a null password give
        // "srv/xmltv.php?username=u&password=".
        @JvmStatic
        fun sourceUrl(source: c3.z_2): String = when (com.telvivik.player.data.epg.q_2.`$EnumSwitchMapping$0`[source.c.ordinal]) {
            1 -> {

                "${source.d.trimEnd('/')}/xmltv.php?username=${source.e.orEmpty()}&password=${source.f.orEmpty()}"

            }
            else -> {

                source.g.orEmpty()

            }
        }

        @JvmStatic
        fun playerScreen(onBack: j4.a_2, viewModel: app.channels.ui.U_2?, composer: O.o_2, changed: Int) {
            // Hosts the player. It resolves the view model, observes its h as uiState, keeps six
            // held values, installs a back callback, and passes everything to the H_2 content
            // lambda, with two effects keyed on visibility, state and mode.
            composer.W(884644460)
            // onBack's pair comes from composer.h. When changed leaves the view model's pair at
            // zero, that pair is set to 0x10 without any comparison.
            var dirty = if ((changed and 6) == 0) (if (composer.h(onBack)) 4 else 2) or changed else changed
            dirty = if ((changed and 0x30) == 0) dirty or 0x10 else dirty
            var resolvedViewModel = viewModel
            if ((dirty and 0x13) == 18 && composer.B()) {
                composer.O()
            } else {
                composer.Q()
                val params: Int
                // When bit 1 of changed is set and composer.z() is false, composer.O() runs and
                // the passed viewModel is kept. Otherwise a U_2 is obtained from the owner that
                // D1.b_2.a returns, using the factory from w3.W_2.a and the owner's d() extras
                // when it is an androidx.lifecycle.j_2, or C1.a_2.b otherwise. A missing owner
                // throws IllegalStateException.
                if ((changed and 1) != 0 && !composer.z()) {
                    composer.O()
                    params = dirty and 0x70.inv()
                } else {
                    composer.V(1890788296)
                    val owner = D1.b_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = w3.W_2.a(owner, composer)
                    composer.V(1729797275)
                    val extras = if (owner is androidx.lifecycle.j_2) owner.d() else C1.a_2.b
                    val created = c2.u_2.B(app.channels.ui.U_2::class.java, owner, null, factory, extras, composer)
                    composer.p(false)
                    composer.p(false)
                    // In this branch the passed viewModel is replaced by the one just obtained,
                    // and composer.t()?.d receives that one at the end.
                    resolvedViewModel = created as app.channels.ui.U_2
                    params = dirty and 0x70.inv()
                }
                composer.q()
                val uiState = k2.d_2.F(resolvedViewModel!!.h, composer)
                composer.U(-1820532815)
                var mode = composer.K()
                val empty = O.k_2.a
                val policy = S_2.i
                // The held values are the mode, starting at m3.z_2.CONTROLS, visibility true, an
                // int holder at 0, an empty text, a flag false and a second int holder at 1. Each
                // is created only when its slot yields O.k_2.a.
                if (mode == empty) {
                    mode = O.c_2.Q(m3.z_2.CONTROLS, policy)
                    composer.e0(mode)
                }
                val modeState = mode as Y_2
                var visible = O0.s_2.m(-1820530429, composer, false)
                if (visible == empty) {
                    visible = O.c_2.Q(java.lang.Boolean.TRUE, policy)
                    composer.e0(visible)
                }
                val visibleState = visible as Y_2
                var firstIndex = O0.s_2.m(-1820528733, composer, false)
                if (firstIndex == empty) {
                    firstIndex = O.c_2.O(0)
                    composer.e0(firstIndex)
                }
                val indexState = firstIndex as O.c0_2
                var text = O0.s_2.m(-1820526943, composer, false)
                if (text == empty) {
                    text = O.c_2.Q("", policy)
                    composer.e0(text)
                }
                val textState = text as Y_2
                var flag = O0.s_2.m(-1820525180, composer, false)
                if (flag == empty) {
                    flag = O.c_2.Q(java.lang.Boolean.FALSE, policy)
                    composer.e0(flag)
                }
                val flagState = flag as Y_2
                var secondIndex = O0.s_2.m(-1820520765, composer, false)
                if (secondIndex == empty) {
                    secondIndex = O.c_2.O(1)
                    composer.e0(secondIndex)
                }
                val secondIndexState = secondIndex as O.c0_2
                composer.p(false)
                val isVisible = visibleState.value as Boolean
                val uiFlag = (uiState.value as m3.J_2).b
                val currentMode = modeState.value as m3.z_2
                composer.U(-1820516121)
                // The E_2 effect is rebuilt when composer.f(uiState) is true. It is then passed to
                // O.c_2.i with the current visibility, uiState's b and the mode.
                val stateChanged = composer.f(uiState)
                var effect = composer.K()
                if (stateChanged || effect == empty) {
                    effect = app.channels.ui.E_2(visibleState, uiState, modeState, flagState, null)
                    composer.e0(effect)
                }
                val effectBlock = effect as j4.e_2
                composer.p(false)
                O.c_2.i(isVisible, uiFlag, currentMode, effectBlock, composer)
                composer.U(-1820507767)
                // (params and 0xe) == 4 marks onBack as changed, and in that case the callback is
                // rebuilt from K3.v(onBack, modeState, flagState, 1) so it holds the current
                // onBack.
                val backChanged = if ((params and 0xe) == 4) 1 else 0
                var back = composer.K()
                if (backChanged != 0 || back == empty) {
                    back = K3.v(onBack, modeState, flagState, 1)
                    composer.e0(back)
                }
                val onBackPressed = back as j4.a_2
                composer.p(false)
                O3.c_2.c(false, onBackPressed, composer, 0, 1)
                composer.U(-1820497889)
                val focus = composer.K()
                // The focus requester comes from A.u_2.f(composer) when the slot yields O.k_2.a.
                // The same object goes to the content lambda and to the mode effect.
                val focusRequester = (if (focus == empty) A.u_2.f(composer) else focus) as f0.n_2
                composer.p(false)
                Q2.d_2.a(
                    null,
                    W.c_2.c(
                        -387374344, composer,
                        app.channels.ui.H_2(
                            focusRequester, uiState, onBack, resolvedViewModel, modeState, visibleState, indexState,
                            textState, secondIndexState, flagState
                        )
                    ),
                    composer, 48
                )
                val modeValue = modeState.value as m3.z_2
                composer.U(-1820190191)
                // The I_2 effect is built once, from the mode holder and the focus requester, and
                // O.c_2.g receives it with the current mode value.
                var modeEffect = composer.K()
                if (modeEffect == empty) {
                    modeEffect = app.channels.ui.I_2(modeState, focusRequester, null)
                    composer.e0(modeEffect)
                }
                val modeEffectBlock = modeEffect as j4.e_2
                composer.p(false)
                O.c_2.g(composer, modeEffectBlock, modeValue)
            }
            composer.t()?.d = I3.P3(onBack, resolvedViewModel, changed, 1)
        }

        @JvmStatic
        fun programInfoDialog(program: g3.a0_2, index: Int, count: Int, composer: O.o_2, changed: Int) {
            // Shows one programme inside a 640-wide dialogPanel with a relative day label and a
            // formatted time range. index and count are passed through to K3.I_2.
            composer.W(-490945436)
            var dirty = if ((changed and 6) == 0) (if (composer.f(program)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.d(index)) 32 else 16)
            }
            // program, index and count fill pairs 0x6, 0x30 and 0x180. Equality with 146 under
            // mask 0x93 means all three hold their lower bit and bit 0 is clear.
            if (((if ((changed and 0x180) == 0) dirty or (if (composer.d(count)) 256 else 128) else dirty) and 0x93) == 146 && composer.B()) {
                composer.O()
            } else {
                val programId = program.a
                composer.U(696752134)
                val idChanged = composer.f(programId)
                // The current time in whole seconds is recomputed only when composer.f(programId)
                // is true or the slot is empty, so repeated passes for the same program.a reuse
                // the earlier value.
                var now = composer.K()
                val empty = O.k_2.a
                if (idChanged || now == empty) {
                    now = System.currentTimeMillis() / 1000
                    composer.e0(now)
                }
                val nowSeconds = (now as Number).toLong()
                composer.p(false)
                // g3.d0_2.b gives a signed day count. A positive count uses the first plural
                // resource with the count, zero uses a fixed string, and a negative count uses the
                // second plural resource with its absolute value. Example: -2 formats 2 through
                // the second resource.
                val days = g3.d0_2.b(program, nowSeconds)
                val dayLabel: String
                if (days > 0) {
                    composer.U(696757269)
                    dayLabel = l4.a_2.N(2131623940, days, arrayOf<Any>(days), composer)
                    composer.p(false)
                } else if (days == 0) {
                    dayLabel = b3.m_2.v(composer, 696760221, 2131689492, composer, false)
                } else {
                    composer.U(696762199)
                    val daysAgo = -days
                    dayLabel = l4.a_2.N(2131623939, daysAgo, arrayOf<Any>(daysAgo), composer)
                    composer.p(false)
                }
                val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
                composer.U(696766593)
                val programChanged = composer.f(program.a)
                var timeRange = composer.K()
                if (programChanged || timeRange == empty) {
                    // Start and end are in seconds and are multiplied by 1000 for Date, then
                    // formatted with the device format from DateFormat.getTimeFormat. The en dash
                    // and the end time are added only when end is after start, so a programme with
                    // an equal or earlier end shows its start alone.
                    val timeFormat = android.text.format.DateFormat.getTimeFormat(context)
                    val builder = StringBuilder()
                    val millisPerSecond = 1000L
                    val start = program.c
                    builder.append(timeFormat.format(Date(start * millisPerSecond)))
                    val end = program.i
                    if (end > start) {
                        builder.append(" \u2013 ")
                        builder.append(timeFormat.format(Date(end * millisPerSecond)))
                    }
                    timeRange = builder.toString()
                    composer.e0(timeRange)
                }
                val timeText = timeRange as String
                composer.p(false)
                dialogPanel(640, W.c_2.c(1484967877, composer, K3.I_2(dayLabel, program, timeText, index, count)), composer, 54)
            }
            composer.t()?.d = D3.h_2(program, index, count, changed, 1)
        }

        @JvmStatic
        fun skeletonBlock(modifier: a0.o_2, brush: h0.G_2, shape: h0.U_2, composer: O.o_2, changed: Int) {
            // The base placeholder. The modifier is clipped to the shape, filled with
            // O_2.d(4279506977L), and then painted with the brush on an empty box.
            composer.W(1951411641)
            var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(brush)) 32 else 16)
            }
            if (((if ((changed and 0x180) == 0) dirty or (if (composer.f(shape)) 256 else 128) else dirty) and 0x93) == 146 && composer.B()) {
                composer.O()
            } else {
                composer.Q()
                if ((changed and 1) != 0 && !composer.z()) {
                    composer.O()
                }
                composer.q()
                // The fill is applied before the brush in the chain, so the brush paints over the
                // solid colour inside the clipped shape.
                x.n_2.a(
                    androidx.compose.foundation.a_2.a(
                        androidx.compose.foundation.a_2.b(P1.c_2.C(modifier, shape), O_2.d(4279506977L), O_2.a),
                        brush
                    ), composer, 0
                )
            }
            composer.t()?.d = D3.d_2(changed, modifier, brush, shape, 10)
        }

        @JvmStatic
        fun skeletonPoster(width: Float, changed: Int, composer: O.o_2, brush: h0.G_2) {
            // Draws a width by 60 block with corner 14. brush holds pair 0x6 here but is
            // skeletonBlock's second argument, so (dirty shl 3) and 0x70 moves its bits up: brush
            // bits 4 become 32.
            composer.W(-1998067598)
            var dirty = if ((changed and 6) == 0) (if (composer.f(brush)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.c(width)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && composer.B()) {
                composer.O()
            } else {
                skeletonBlock(
                    androidx.compose.foundation.layout.c_2.m(a0.l_2.a, width, 60f), brush, D.e_2.b(14f), composer,
                    (dirty shl 3) and 0x70
                )
            }
            composer.t()?.d = Q2.r_2(brush, width, changed)
        }

        @JvmStatic
        fun skeletonRow(brush: h0.G_2, modifier: a0.o_2, composer: O.o_2, changed: Int) {
            // A card row with 20 corner, padding and spacing, holding a 92 square with corner 16,
            // a weighted column of a 240 by 18 line and a 150 by 13 line, and a 26 circle. The
            // modifier pair is forced to 0x30, and the drawing branch starts from a0.l_2.a.
            composer.W(1376554348)
            val dirty = (if ((changed and 6) == 0) (if (composer.f(brush)) 4 else 2) or changed else changed) or 0x30
            val usedModifier: a0.o_2
            if ((dirty and 0x13) == 18 && composer.B()) {
                composer.O()
                usedModifier = modifier
            } else {
                usedModifier = a0.l_2.a
                val fullWidth = androidx.compose.foundation.layout.c_2.d(usedModifier, 1.0f)
                val spacing = 20f
                val card = androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.a_2.b(P1.c_2.C(fullWidth, D.e_2.b(spacing)), O_2.c(234881023), O_2.a),
                    spacing
                )
                val centerVertically = a0.b_2.n
                val rowPolicy = g0_2.b(x.i_2.g(spacing), centerVertically, composer, 54)
                val rowKey = composer.P_3
                val rowLocals = composer.m()
                val rowApplied = a0.a_2.d(composer, card)
                val factory = z0.j_2.b
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                val setMeasurePolicy = z0.j_2.f
                O.c_2.a0(composer, setMeasurePolicy, rowPolicy)
                val setLocals = z0.j_2.e
                O.c_2.a0(composer, setLocals, rowLocals)
                val setCompositeKey = z0.j_2.g
                if (composer.O_3 || composer.K() != rowKey) {
                    p2.c_2.y(rowKey, composer, rowKey, setCompositeKey)
                }
                val setModifier = z0.j_2.d
                O.c_2.a0(composer, setModifier, rowApplied)
                val rowScope = j0_2.a
                val thumbnail = androidx.compose.foundation.layout.c_2.l(usedModifier, 92f)
                val thumbnailShape = D.e_2.b(16f)
                // brushChanged moves the brush bits to skeletonBlock's second slot. 6 fills the
                // first slot for the modifier built here, and 0x186 does the same for the constant
                // width and height of each skeletonLine.
                val brushChanged = (dirty shl 3) and 0x70
                val blockChanged = brushChanged or 6
                skeletonBlock(thumbnail, brush, thumbnailShape, composer, blockChanged)
                val textArea = rowScope.a(usedModifier, 1.0f, true)
                val columnPolicy = x.t_2.a(x.i_2.g(10f), a0.b_2.p, composer, 6)
                val columnKey = composer.P_3
                val columnLocals = composer.m()
                val columnApplied = a0.a_2.d(composer, textArea)
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, setMeasurePolicy, columnPolicy)
                O.c_2.a0(composer, setLocals, columnLocals)
                if (composer.O_3 || composer.K() != columnKey) {
                    p2.c_2.y(columnKey, composer, columnKey, setCompositeKey)
                }
                O.c_2.a0(composer, setModifier, columnApplied)
                val lineChanged = brushChanged or 0x186
                skeletonLine(240f, brush, 18f, composer, lineChanged)
                skeletonLine(150f, brush, 13f, composer, lineChanged)
                composer.p(true)
                // skeletonCircle takes size first and brush second, so blockChanged, with 6 for
                // the constant size and the brush bits in 0x70, fits it directly.
                skeletonCircle(26f, blockChanged, composer, brush)
                composer.p(true)
            }
            composer.t()?.d = Q2.o_2(brush, usedModifier, changed, 1)
        }

        @JvmStatic
        fun skeletonCircle(size: Float, changed: Int, composer: O.o_2, brush: h0.G_2) {
            // Draws a size by size block with shape D.e_2.a. size holds pair 0x6 and brush holds
            // 0x30, which is already skeletonBlock's brush slot, so dirty and 0x70 forwards the
            // brush bits unchanged.
            composer.W(269057908)
            var dirty = if ((changed and 6) == 0) (if (composer.c(size)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(brush)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && composer.B()) {
                composer.O()
            } else {
                skeletonBlock(androidx.compose.foundation.layout.c_2.l(a0.l_2.a, size), brush, D.e_2.a, composer, dirty and 0x70)
            }
            composer.t()?.d = Q2.r_2(size, brush, changed)
        }

        @JvmStatic
        fun skeletonToolbar(brush: h0.G_2, modifier: a0.o_2, composer: O.o_2, changed: Int) {
            // A full-width row with 14 by 12 around it and 14 spacing, holding a 52 by 14 line, a
            // 280 by 15 line, a weighted spacer, and a 36 by 12 line at the far end.
            composer.W(-90376154)
            val dirty = (if ((changed and 6) == 0) (if (composer.f(brush)) 4 else 2) or changed else changed) or 0x30
            var usedModifier = modifier
            if ((dirty and 0x13) == 18 && composer.B()) {
                composer.O()
            } else {
                usedModifier = a0.l_2.a
                val fullWidth = androidx.compose.foundation.layout.c_2.d(usedModifier, 1.0f)
                val horizontal = 14f
                val vertical = 12f
                val padded = androidx.compose.foundation.layout.a_2.k(fullWidth, horizontal, vertical)
                val centerVertically = a0.b_2.n
                val rowPolicy = g0_2.b(x.i_2.g(horizontal), centerVertically, composer, 54)
                val key = composer.P_3
                val locals = composer.m()
                val applied = a0.a_2.d(composer, padded)
                val factory = z0.j_2.b
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, z0.j_2.f, rowPolicy)
                O.c_2.a0(composer, z0.j_2.e, locals)
                val setCompositeKey = z0.j_2.g
                if (composer.O_3 || composer.K() != key) {
                    p2.c_2.y(key, composer, key, setCompositeKey)
                }
                O.c_2.a0(composer, z0.j_2.d, applied)
                val rowScope = j0_2.a
                val lineChanged = ((dirty shl 3) and 0x70) or 0x186
                skeletonLine(52f, brush, horizontal, composer, lineChanged)
                skeletonLine(280f, brush, 15f, composer, lineChanged)
                x.c_2.b(composer, rowScope.a(usedModifier, 1.0f, true))
                skeletonLine(36f, brush, vertical, composer, lineChanged)
                composer.p(true)
            }
            composer.t()?.d = Q2.o_2(brush, usedModifier, changed, 0)
        }

        @JvmStatic
        fun skeletonDetails(brush: h0.G_2, modifier: a0.o_2, width: Float, composer: O.o_2, changed: Int, defaults: Int) {
            // Bit 2 of defaults marks modifier as omitted, which forces its pair to 0x30 and makes
            // the drawing branch use a0.l_2.a. The column holds lines of 180, width and 360, a 2
            // spacer, then lines of width, 0.92 width and 0.6 width, with 14 spacing. With width
            // 500 the last two lines are 460 and 300.
            composer.W(1000855407)
            var dirty = if ((changed and 6) == 0) (if (composer.f(brush)) 4 else 2) or changed else changed
            val modifierDefault = defaults and 2
            var usedModifier: a0.o_2
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
                usedModifier = modifier
            } else if ((changed and 0x30) == 0) {
                usedModifier = modifier
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            } else {
                usedModifier = modifier
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.c(width)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composer.B()) {
                composer.O()
            } else {
                val base = a0.l_2.a
                if (modifierDefault != 0) {
                    usedModifier = base
                }
                val columnPolicy = x.t_2.a(x.i_2.g(14f), a0.b_2.p, composer, 6)
                val key = composer.P_3
                val locals = composer.m()
                val applied = a0.a_2.d(composer, usedModifier)
                val factory = z0.j_2.b
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, z0.j_2.f, columnPolicy)
                O.c_2.a0(composer, z0.j_2.e, locals)
                val setCompositeKey = z0.j_2.g
                if (composer.O_3 || composer.K() != key) {
                    p2.c_2.y(key, composer, key, setCompositeKey)
                }
                O.c_2.a0(composer, z0.j_2.d, applied)
                val lineHeight = 16f
                val brushChanged = (dirty shl 3) and 0x70
                val lineChanged = brushChanged or 0x186
                skeletonLine(180f, brush, lineHeight, composer, lineChanged)
                // widthChanged moves the width bits from 0x380 down to skeletonLine's first slot
                // and sets 0x180 for the constant height. Example: width bits 0x100 become 4.
                val widthChanged = ((dirty shr 6) and 0xe) or 0x180 or brushChanged
                skeletonLine(width, brush, 44f, composer, widthChanged)
                skeletonLine(360f, brush, lineHeight, composer, lineChanged)
                x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(base, 2f))
                val textHeight = 13f
                skeletonLine(width, brush, textHeight, composer, widthChanged)
                // The scaled lines leave the width slot at zero, because 0.92 * width and 0.6 *
                // width are new values rather than the parameter itself.
                val scaledChanged = brushChanged or 0x180
                skeletonLine(0.92f * width, brush, textHeight, composer, scaledChanged)
                skeletonLine(0.6f * width, brush, textHeight, composer, scaledChanged)
                composer.p(true)
            }
            composer.t()?.d = Q2.q_2(brush, usedModifier, width, changed, defaults)
        }

        @JvmStatic
        fun skeletonCard(brush: h0.G_2, width: Float, height: Float, highlighted: Boolean, composer: O.o_2, changed: Int, defaults: Int) {
            // A column with 10 spacing holding a width by height poster with corner 14, then lines
            // of 0.8 and 0.5 width at heights 14 and 11. Width 184 gives lines of 147.2 and 92.
            composer.W(682287013)
            var isHighlighted = highlighted
            var dirty = if ((changed and 6) == 0) (if (composer.f(brush)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.c(width)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.c(height)) 256 else 128)
            }
            // Bit 8 of defaults marks highlighted as omitted. Its pair is then forced to 0xc00 and
            // the body draws with false.
            val highlightDefault = defaults and 8
            if (highlightDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.g(isHighlighted)) 2048 else 1024)
            }
            // 0x493 keeps the low bit of the four pairs plus bit 0, and 1170 (0x492) means all
            // four hold their lower bit.
            if ((dirty and 0x493) == 1170 && composer.B()) {
                composer.O()
            } else {
                if (highlightDefault != 0) {
                    isHighlighted = false
                }
                val spacing = x.i_2.g(10f)
                val base = a0.l_2.a
                val columnPolicy = x.t_2.a(spacing, a0.b_2.p, composer, 6)
                val key = composer.P_3
                val locals = composer.m()
                val applied = a0.a_2.d(composer, base)
                val factory = z0.j_2.b
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, z0.j_2.f, columnPolicy)
                O.c_2.a0(composer, z0.j_2.e, locals)
                val setCompositeKey = z0.j_2.g
                if (composer.O_3 || composer.K() != key) {
                    p2.c_2.y(key, composer, key, setCompositeKey)
                }
                O.c_2.a0(composer, z0.j_2.d, applied)
                // A highlighted poster gets a 2.5-wide T2.b_2.b() border with corner 14, added
                // after the size and before the block's own clip and fill.
                val poster = androidx.compose.foundation.layout.c_2.m(base, width, height)
                    .d(if (isHighlighted) P1.a_2.B(base, 2.5f, T2.b_2.b(), D.e_2.b(14f)) else base)
                val corner = 14f
                val shape = D.e_2.b(corner)
                val brushChanged = (dirty shl 3) and 0x70
                skeletonBlock(poster, brush, shape, composer, brushChanged)
                val lineChanged = brushChanged or 0x180
                skeletonLine(0.8f * width, brush, corner, composer, lineChanged)
                skeletonLine(0.5f * width, brush, 11f, composer, lineChanged)
                composer.p(true)
            }
            composer.t()?.d = Q2.s_2(brush, width, height, isHighlighted, changed, defaults)
        }

        @JvmStatic
        fun skeletonCardRow(
            brush: h0.G_2,
            count: Int,
            width: Float,
            height: Float,
            showTitle: Boolean,
            highlightFirst: Boolean,
            composer: O.o_2,
            changed: Int,
            defaults: Int
        ) {
            // Draws a 220 by 20 title line, an 18 spacer, and a row of nine skeletonCard
            // placeholders at 184 by 268 with 24 spacing. Only the first card can be highlighted.
            composer.W(-1731553332)
            var cardCount = count
            var cardWidth = width
            var cardHeight = height
            var withTitle = showTitle
            var highlight = highlightFirst
            val brushDirty = if ((changed and 6) == 0) changed or (if (composer.f(brush)) 4 else 2) else changed
            // 0x6db0 fills both bits of the count, width, height and showTitle pairs, so masking
            // with 0x12493 leaves only the brush pair, the highlight pair and bit 0 variable. The
            // body is bypassed when those come to 2 and 0x10000. With defaults bit 0x20, 0x36db0
            // also fills the highlight pair, so only brush and bit 0 remain variable.
            var dirty = brushDirty or 0x6db0
            val highlightDefault = defaults and 0x20
            if (highlightDefault != 0) {
                dirty = 0x36db0 or brushDirty
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.g(highlight)) 131072 else 65536)
            }
            if ((0x12493 and dirty) == 74898 && composer.B()) {
                composer.O()
            } else {
                cardWidth = 184f
                cardHeight = 268f
                if (highlightDefault != 0) {
                    highlight = false
                }
                val base = a0.l_2.a
                val columnPolicy = x.t_2.a(x.i_2.c, a0.b_2.p, composer, 0)
                val columnKey = composer.P_3
                val columnLocals = composer.m()
                val columnApplied = a0.a_2.d(composer, base)
                val factory = z0.j_2.b
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                val setMeasurePolicy = z0.j_2.f
                O.c_2.a0(composer, setMeasurePolicy, columnPolicy)
                val setLocals = z0.j_2.e
                O.c_2.a0(composer, setLocals, columnLocals)
                val setCompositeKey = z0.j_2.g
                if (composer.O_3 || composer.K() != columnKey) {
                    p2.c_2.y(columnKey, composer, columnKey, setCompositeKey)
                }
                val setModifier = z0.j_2.d
                O.c_2.a0(composer, setModifier, columnApplied)
                composer.U(-1271572380)
                skeletonLine(220f, brush, 20f, composer, ((dirty shl 3) and 0x70) or 0x186)
                x.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(base, 18f))
                composer.p(false)
                val rowPolicy = g0_2.b(x.i_2.g(24f), a0.b_2.m, composer, 6)
                val rowKey = composer.P_3
                val rowLocals = composer.m()
                val rowApplied = a0.a_2.d(composer, base)
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, setMeasurePolicy, rowPolicy)
                O.c_2.a0(composer, setLocals, rowLocals)
                if (composer.O_3 || composer.K() != rowKey) {
                    p2.c_2.y(rowKey, composer, rowKey, setCompositeKey)
                }
                O.c_2.a0(composer, setModifier, rowApplied)
                composer.U(792752463)
                for (cardIndex in 0 until 9) {
                    // Each card receives the brush bits in place, the width bits shifted from
                    // 0x380 to 0x70, and the height bits shifted from 0x1c00 to 0x380. The
                    // highlight slot is left at zero because the value differs per card.
                    val shifted = dirty shr 3
                    skeletonCard(
                        brush, cardWidth, cardHeight, highlight && cardIndex == 0, composer,
                        (dirty and 0xe) or (shifted and 0x70) or (shifted and 0x380), 0
                    )
                }
                p2.c_2.A(composer, false, true, true)
                withTitle = true
                cardCount = 9
            }
            composer.t()?.d = Q2.p_2(brush, cardCount, cardWidth, cardHeight, withTitle, highlight, changed, defaults)
        }

        @JvmStatic
        fun skeletonEpisodeItem(brush: h0.G_2, modifier: a0.o_2, composer: O.o_2, changed: Int) {
            // An 18-padded card holding a 212 by 120 thumbnail with corner 12, a weighted column
            // of a 340 by 18 line and a 220 by 13 line, and an end-aligned column with an 86 by 30
            // block over a 60 by 12 line.
            composer.W(-1579673821)
            val dirty = (if ((changed and 6) == 0) (if (composer.f(brush)) 4 else 2) or changed else changed) or 0x30
            val usedModifier: a0.o_2
            if ((dirty and 0x13) == 18 && composer.B()) {
                composer.O()
                usedModifier = modifier
            } else {
                usedModifier = a0.l_2.a
                val fullWidth = androidx.compose.foundation.layout.c_2.d(usedModifier, 1.0f)
                val corner = 18f
                val card = androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.a_2.b(P1.c_2.C(fullWidth, D.e_2.b(corner)), O_2.c(234881023), O_2.a),
                    corner
                )
                val centerVertically = a0.b_2.n
                val rowPolicy = g0_2.b(x.i_2.g(24f), centerVertically, composer, 54)
                val rowKey = composer.P_3
                val rowLocals = composer.m()
                val rowApplied = a0.a_2.d(composer, card)
                val factory = z0.j_2.b
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                val setMeasurePolicy = z0.j_2.f
                O.c_2.a0(composer, setMeasurePolicy, rowPolicy)
                val setLocals = z0.j_2.e
                O.c_2.a0(composer, setLocals, rowLocals)
                val setCompositeKey = z0.j_2.g
                if (composer.O_3 || composer.K() != rowKey) {
                    p2.c_2.y(rowKey, composer, rowKey, setCompositeKey)
                }
                val setModifier = z0.j_2.d
                O.c_2.a0(composer, setModifier, rowApplied)
                val rowScope = j0_2.a
                val thumbnail = androidx.compose.foundation.layout.c_2.m(usedModifier, 212f, 120f)
                val smallHeight = 12f
                val thumbnailShape = D.e_2.b(smallHeight)
                val brushChanged = (dirty shl 3) and 0x70
                val blockChanged = brushChanged or 6
                skeletonBlock(thumbnail, brush, thumbnailShape, composer, blockChanged)
                val textArea = rowScope.a(usedModifier, 1.0f, true)
                val spacing = 10f
                val columnPolicy = x.t_2.a(x.i_2.g(spacing), a0.b_2.p, composer, 6)
                val columnKey = composer.P_3
                val columnLocals = composer.m()
                val columnApplied = a0.a_2.d(composer, textArea)
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, setMeasurePolicy, columnPolicy)
                O.c_2.a0(composer, setLocals, columnLocals)
                if (composer.O_3 || composer.K() != columnKey) {
                    p2.c_2.y(columnKey, composer, columnKey, setCompositeKey)
                }
                O.c_2.a0(composer, setModifier, columnApplied)
                val lineChanged = brushChanged or 0x186
                skeletonLine(340f, brush, corner, composer, lineChanged)
                skeletonLine(220f, brush, 13f, composer, lineChanged)
                composer.p(true)
                val end = a0.b_2.r
                val sideColumnPolicy = x.t_2.a(x.i_2.g(spacing), end, composer, 54)
                val sideKey = composer.P_3
                val sideLocals = composer.m()
                val sideApplied = a0.a_2.d(composer, usedModifier)
                composer.Y()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.h0()
                }
                O.c_2.a0(composer, setMeasurePolicy, sideColumnPolicy)
                O.c_2.a0(composer, setLocals, sideLocals)
                if (composer.O_3 || composer.K() != sideKey) {
                    p2.c_2.y(sideKey, composer, sideKey, setCompositeKey)
                }
                O.c_2.a0(composer, setModifier, sideApplied)
                skeletonBlock(androidx.compose.foundation.layout.c_2.m(usedModifier, 86f, 30f), brush, D.e_2.b(8f), composer, blockChanged)
                skeletonLine(60f, brush, smallHeight, composer, lineChanged)
                composer.p(true)
                composer.p(true)
            }
            composer.t()?.d = Q2.o_2(brush, usedModifier, changed, 2)
        }

        @JvmStatic
        fun skeletonLine(width: Float, brush: h0.G_2, height: Float, composer: O.o_2, changed: Int) {
            // width, brush and height take pairs 0x6, 0x30 and 0x180. Only the brush bits are
            // forwarded, because skeletonBlock's brush slot is already 0x70.
            composer.W(833534233)
            var dirty = if ((changed and 6) == 0) (if (composer.c(width)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(brush)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.c(height)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composer.B()) {
                composer.O()
            } else {
                // The corner radius is half the height, which gives the line round ends. Example:
                // height 18 yields radius 9.
                skeletonBlock(
                    androidx.compose.foundation.layout.c_2.m(a0.l_2.a, width, height), brush, D.e_2.b(height / 2),
                    composer, dirty and 0x70
                )
            }
            composer.t()?.d = Q2.t_2(width, brush, height, changed)
        }

        // Accepts indexes from 0 up to size minus 1. For a list of 3, indexes 0 to 2 pass, while 3
        // or -1 throw IndexOutOfBoundsException, and an empty list rejects every index.
        @JvmStatic
        fun checkElementIndex(index: Int, list: List<*>) {
            val size = list.size
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
            }
        }

        // Accepts a half-open range: toIndex may equal size, and fromIndex equal to toIndex is an
        // empty but valid range. Order is checked first, so from 5 to 2 raises
        // IllegalArgumentException even when both indexes are out of bounds.
        @JvmStatic
        fun checkRangeIndexes(list: List<*>, fromIndex: Int, toIndex: Int) {
            val size = list.size
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
            }
            if (fromIndex < 0) {
                throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
            }
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
            }
        }

        // Stops at the first character whose code is 128 or above, or for which Character.isLetter
        // is true. Examples: "123-45" gives false, "A1" gives true, and "é" gives true by either
        // test. An empty string gives false.
        @JvmStatic
        fun containsLetterOrNonAscii(text: String): Boolean {
            var found = false
            for (i in 0 until text.length) {
                val ch = text[i]
                if (ch.code >= 128 || Character.isLetter(ch)) {
                    found = true
                    break
                }
            }
            return found
        }
    }

    /**
     * The base version throws IllegalStateException on every call.
     */
    open fun createFromFontInfoWithFallback(context: Context, fonts: List<*>): Typeface? {
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    // Copies the stream to a temporary file and loads the typeface from it.
    open fun createFromInputStream(context: Context, stream: InputStream): Typeface? {
        // P.I_2.v(context) supplies a temporary file, and without one the result is null. The
        // stream is copied with P.I_2.q, and a false result also gives null.
        val file = P.I_2.v(context) ?: return null
        try {
            if (!P.I_2.q(file, stream)) {
                return null
            }
            // A RuntimeException from loading the file becomes null instead of propagating.
            return Typeface.createFromFile(file.getPath())
        } catch (e: RuntimeException) {
            return null
        } finally {
            // Once a file exists it is deleted in finally on every path, including success, after
            // Typeface.createFromFile has returned.
            file.delete()
        }
    }

    open fun createFromResources(context: Context, resources: Resources, i: Int, path: String): Typeface? {
        // Follows the same temporary-file path as createFromInputStream, but the bytes come from
        // resource i through P.I_2.p.
        val file = P.I_2.v(context) ?: return null
        try {
            if (!P.I_2.p(file, resources, i)) {
                return null
            }
            return Typeface.createFromFile(file.getPath())
        } catch (e: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    // Picks the font closest to regular weight (400), preferring upright styles.
    open fun findBestFont(fonts: Array<g1.j_2>): g1.j_2? {
        // Scores each font as twice its distance from weight 400, plus 1 when d is true, and keeps
        // the lowest score. On a tie the earlier font stays, because only a strictly lower score
        // replaces it. Example: 300 with d false scores 200, 400 with d true scores 1, and 500
        // with d false scores 200, so the 400 font wins. An empty array returns null.
        var best: g1.j_2? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            val weightDistance = Math.abs(font.c - 400) * 2
            val score = (if (font.d) 1 else 0) + weightDistance
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    /**
     * The base version returns null for any activity and input.
     */
    open fun getPreferences(activity: MainActivity, input: Any?): P_2? {
        return null
    }

    /**
     * Subclasses must supply these four members. None of the instance font helpers above call
     * them.
     */
    abstract fun createFromFontInfo(context: Context, info: c1.e_2, resources: Resources): Typeface?

    abstract fun createFromFontFamilies(context: Context, families: Array<g1.j_2>): Typeface?

    abstract fun getIntentForActivity(input: Any?): Intent?

    abstract fun getActivityFlags(intent: Intent?, resultCode: Int): Any?
}
