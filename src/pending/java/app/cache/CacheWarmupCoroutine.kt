package app.cache

import androidx.room.s_2
import app.paging.Database
import app.paging.WarmupError
import app.paging.WarmupResult

/**
 * Registers the invalidation observer once, then runs the initial warmup (no count known yet)
 * or a warmup from the known count. Failures are returned as [WarmupError].
 */
suspend fun cacheWarmup(cache: ChannelListState, database: Database): WarmupResult {
    val s = ChannelListState.stateOf(cache)
    val f = ChannelListState.refOf(cache)
    // Only the first caller flips started, so the invalidation observer is registered once however
    // many warmups run.
    if (s.started.compareAndSet(false, true)) {
        val tracker = f.j()
        tracker.a(s_2(tracker, s))
    }
    val total = cache.pendingCount().get()
    return try {
        // A pending count of -1 means no count is known yet, so the whole list is warmed.
        if (total == -1) ChannelListState.warmupAll(cache, database)
        else ChannelListState.warmupFrom(cache, database, total)
    } catch (e: Exception) {
        // Exceptions become a WarmupError result instead of propagating to the caller.
        WarmupError(e)
    }
}
