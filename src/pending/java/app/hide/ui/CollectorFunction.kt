/*
 * Holds four two-argument callbacks, chosen by kind, that share one captured source whose expected
 * type depends on kind. Kind 0 adds an amount taken from the second argument to the source's
 * dragOffset. Kind 1 looks up a string by a key parsed from a category id. Kind 2 picks a poster
 * next to the current cache and calls b() on it. Any other kind checks one coroutine context
 * element against the source's context and returns an updated count.
 */
package app.hide.ui

import app.data.model.Category
import app.ui.hide.PrefetchCache
import com.telvivik.player.data.arrange.CategoryKey
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

internal class CollectorFunction(private val kind: Int, private val source: Any) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (kind) {
            0 -> {
                val change = p1 as t0.q_2
                val horizontalScroll = p2 as g0.c_2
                change.a()
                val offset = (source as MatchChannelContinuation).dragOffset
                offset.i(offset.h() + g0.c_2.e(horizontalScroll.a))
                Unit
            }
            1 -> {
                val index = p1 as Map<CategoryKey, String>
                val start = (p2 as Category).id
                // Ids split at the first U+001F character: "42", separator, "news" gives (42,
                // "news"). An id that starts with the separator, lacks it, or has a non-numeric
                // prefix gives null.
                val pair = start.indexOf('\u001f', 0, false).let { splitIndex ->
                    if (splitIndex > 0) {
                        val accountId = start.substring(0, splitIndex).toLongOrNull()
                        if (accountId != null) {
                            Pair(accountId, start.substring(splitIndex + 1))
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }
                if (pair != null) {
                    source as String
                    index[CategoryKey(pair.first, source, pair.second)]
                } else {
                    null
                }
            }
            2 -> {
                val current = p1 as PrefetchCache
                val direction = p2 as Int
                val snapshot = source as ArrayList<Pair<PrefetchCache, Int>>
                // Matches by identity. If current is absent, currentIndex is -1 and the position
                // falls back to 0, so only neighborIndex or the first snapshot entry can supply a
                // poster.
                val currentIndex = snapshot.indexOfFirst { it.first === current }
                val position = snapshot.getOrNull(currentIndex)
                val neighbor = current.neighborIndex(
                    direction = direction,
                    currentPosition = if (position != null) position.second else 0,
                )
                // Fallbacks run in order: the current cache's own neighbor, else the entry just
                // before the previous cache's stored position, else entry 0 of the next cache.
                val previousPoster = if (neighbor == null) {
                    snapshot.getOrNull(currentIndex - 1)?.let {
                        it.first.entryAt(it.second - 1)
                    }
                } else {
                    null
                }
                val nextPoster = if (neighbor == null && previousPoster == null) {
                    snapshot.getOrNull(currentIndex + 1)?.first?.entryAt(0)
                } else {
                    null
                }
                val adjacentPoster = neighbor ?: previousPoster ?: nextPoster
                if (adjacentPoster != null) {
                    // Any exception from b() is caught and dropped, so this branch always returns
                    // Unit.
                    runCatching {
                        adjacentPoster.b()
                    }
                }
                Unit
            }
            else -> {
                val count = p1 as Int
                val childContext = p2 as CoroutineContext.Element
                val key = childContext.key
                // element is what the source's e.r yields for the key of the element passed in;
                // the branches below compare the two.
                val element = (source as z4.y_2).e.r(key)
                if (key === Job) {
                    val parent = element as Job?
                    // Walk up through scope coroutines until the collector's job or a foreign job is reached.
                    var nearestJob = childContext as Job?
                    while (nearestJob != null) {
                        if (nearestJob === parent || nearestJob !is A4.r_2) {
                            break
                        }
                        nearestJob = (v4.i0_2.e.get(nearestJob) as v4.n_2?)?.parent
                    }
                    // Throws unless the walk ended on the expected parent, which includes the case
                    // where both are null. A non-null parent adds 1 to count.
                    if (nearestJob !== parent) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $nearestJob, expected child of $parent.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'",
                        )
                    }
                    if (parent != null) count + 1 else count
                } else if (childContext !== element) {
                    // A differing element under the same key makes this step return Int.MIN_VALUE
                    // instead of a count; an identical one adds 1.
                    Int.MIN_VALUE
                } else {
                    count + 1
                }
            }
        }
}
