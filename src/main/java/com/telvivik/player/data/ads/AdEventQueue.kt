/*
 * Buffers ad events in memory and sends them to the ads API in batches on a background IO scope.
 * enqueue adds events under a mutex, dropping the oldest once the queue is full, and flushes when
 * the threshold is reached. start runs a loop that flushes every minute. flushPending reads the
 * stored analytics flag and clears the queue when it is off. Otherwise it removes up to MAX_BATCH
 * events and posts them with the device id. With a null api, nothing is queued or sent.
 */
package com.telvivik.player.data.ads

import ads.AdEventBatchDto
import ads.AdEventDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AdEventQueue(
    private val api: AdsApi?,
    private val configStore: AdConfigRepository
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutex = Mutex()
    private val pending = ArrayDeque<AdEventDto>()
    private var started = false
    private var deviceId: String = ""

    fun start(deviceId: String) {
        // Only the first call with a non-null api sets deviceId and starts the loop.
        if (started || api == null) return
        started = true
        this.deviceId = deviceId

        scope.launch {
            while (true) {
                delay(FLUSH_INTERVAL_MS)
                try {
                    flushPending()
                } catch (e: Throwable) {
                }
            }
        }
    }

    fun enqueue(event: AdEventDto) {
        if (api == null) return
        scope.launch {
            mutex.withLock {
                // With 200 events pending, the next event evicts the oldest.
                if (pending.size >= MAX_QUEUE) {
                    pending.removeFirst()
                }
                pending.addLast(event)
            }

            if (pending.size >= FLUSH_AT) {
                try {
                    flushPending()
                } catch (e: Throwable) {
                }
            }
        }
    }

    private suspend fun flushPending() {
        val api = this.api ?: return
        val cfg = configStore.loadConfig()
        if (!cfg.analytics) {
            mutex.withLock { pending.clear() }
            return
        }

        val batch = mutex.withLock {
            if (pending.isEmpty()) return
            // For example, with 120 pending, 50 are sent and 70 wait for the next flush.
            val items = pending.take(MAX_BATCH)
            repeat(items.size) { pending.removeFirst() }
            items
        }

        try {
            api.postAdEvents(AdEventBatchDto(deviceId = deviceId, events = batch))
        } catch (e: Throwable) {
            // The batch was already removed from the queue and is not retried.
            }
    }

    private companion object {
        const val FLUSH_AT = 10
        const val MAX_BATCH = 50
        const val MAX_QUEUE = 200
        const val FLUSH_INTERVAL_MS = 60_000L
    }
}
