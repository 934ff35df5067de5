/*
 * Waits, then removes rows left by deleted playlists in repeated passes. Concurrent calls are
 * coordinated through the running and again flags shared on LeftoverCleaner.
 */
package com.telvivik.player.data.playlist

import android.util.Log
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

/**
 * Runs the leftover clean-up after [delayMs]; a request that arrives while a run
 * is active makes that run do one more pass.
 */
internal class LeftoverCleanupTask(private val delayMs: Long, private val cleaner: LeftoverCleaner) {

    suspend fun run() {
        delay(delayMs)
        // If another run holds running, this call only sets again and returns, so that run makes
        // one more pass.
        if (!cleaner.running.compareAndSet(false, true)) { cleaner.again.set(true); return }
        try {
            do {
                // Cleared before each pass, so a request that arrives during the pass triggers
                // another iteration.
                cleaner.again.set(false)
                val started = System.currentTimeMillis()
                val removed = cleaner.leftoverCleaner(batchSize = 1_000, pauseMillis = 150)
                if (removed.totalCount > 0) {
                    Log.w(
                        "Leftovers",
                        "leftover rows of deleted playlists removed in ${(System.currentTimeMillis() - started) / 1000} s: channels ${removed.channels}, categories ${removed.categories}, guide ${removed.guide}, progress ${removed.progress}, movie details ${removed.details}",
                    )
                }
            } while (cleaner.again.get())
        } catch (t: Throwable) {
            // Cancellation is rethrown; any other failure ends the loop and leaves only a log
            // line.
            if (t is CancellationException) throw t
            Log.w("Leftovers", "leftover clean-up stopped: ${t::class.java.simpleName}")
        } finally {
            cleaner.running.set(false)
        }
    }
}
