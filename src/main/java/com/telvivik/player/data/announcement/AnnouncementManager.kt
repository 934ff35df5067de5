/*
 * Keeps a queue of displayable announcements, shows them one at a time, and derives a home-screen
 * summary from the repository plus user preferences. reloadQueue throttles remote refreshes,
 * filters the result by session history and preferences, fills the queue, and shows the head.
 * runExclusive removes the current item after running its action, then advances the queue. Both
 * hold the same Mutex while they change the queue and call showNext. homeSummary rebuilds whenever
 * the repository cache state or the preferences emit.
 */
package com.telvivik.player.data.announcement

import android.content.Context
import app.announcement.Announcement
import app.announcement.AnnouncementCenterItem
import app.announcement.AnnouncementKind
import app.announcement.AnnouncementPriority
import app.announcement.DismissBehavior
import app.announcement.HomeAnnouncementSummary
import com.telvivik.player.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.sync.Mutex

class AnnouncementManager(
    private val context: Context,
    internal val repository: AnnouncementRepository,
    private val prefs: AnnouncementPrefsStore,
) {
    private val mutex = Mutex()

    /**
     * Only hidePromos from the preferences is used. mapLatest cancels a summary build that is
     * still running when a newer emission arrives.
     */
    val homeSummary: Flow<HomeAnnouncementSummary> = combine(
        repository.observeCacheState,
        prefs.prefs,
    ) { _, prefsState ->
        prefsState.hidePromos
    }.mapLatest { hidePromos ->
        buildSummary(hidePromos)
    }

    /**
     * Ordered announcements waiting to be shown. The shown item stays at the head until
     * runExclusive filters it out by id.
     */
    private val _queue = MutableStateFlow<List<Announcement>>(emptyList())
    private val _current = MutableStateFlow<Announcement?>(null)
    val current: StateFlow<Announcement?> = _current.asStateFlow()

    /**
     * Epoch seconds of the last refresh that got past throttling. It starts at 0, so the first
     * reloadQueue call always passes the interval checks.
     */
    private var lastCheckSec: Long = 0
    private val shownThisSession = mutableSetOf<String>()

    /**
     * Takes no lock itself, because its in-class callers already hold the non-reentrant mutex. It
     * does nothing while an announcement is current, so repeated calls never replace one being
     * shown.
     */
    suspend fun showNext() {
        if (_current.value != null) return
        val next = _queue.value.firstOrNull()
        if (next == null) {
            _current.value = null
            return
        }
        _current.value = next
        shownThisSession.add(next.id)
        // Failures of markSeen and persistState are swallowed, so the announcement is still shown.
        runCatching { repository.markSeen(next) }
        runCatching { repository.persistState(next) }
    }

    suspend fun dismissCurrent() {
        runExclusive { repository.dismiss(it) }
    }

    /**
     * Leaves the announcement current. It is only removed through dismissCurrent or runExclusive.
     */
    suspend fun submitAnswer(answer: String) {
        val c = _current.value ?: return
        runCatching { repository.sendAcknowledgement(c.id, answer) }
    }

    suspend fun markSeen(a: Announcement): Result<Unit> = runCatching {
        repository.markDisplayed(a)
    }

    suspend fun reloadQueue(force: Boolean, onStartup: Boolean) {
        if (!repository.hasRemoteApi()) return
        // Preferences are read before the lock is taken. If the read fails, only the session
        // filter below applies.
        val prefs = runCatching { this@AnnouncementManager.prefs.prefs.first() }.getOrNull()

        mutex.lock()
        try {
            val now = System.currentTimeMillis() / 1000
            // Example: a non-forced call 3 hours (10,800 s) after the last check is under 21,600 s
            // and returns. A forced call is only rejected within 60 s. The return inside try still
            // unlocks through finally.
            if (!force && now - lastCheckSec < CHECK_INTERVAL_SEC) return
            if (force && now - lastCheckSec < FORCE_MIN_INTERVAL_SEC) return
            // Stamped before the refresh, so a failed refresh, which yields an empty list, still
            // uses up the interval.
            lastCheckSec = now

            var list = runCatching { repository.refreshDisplayable() }.getOrDefault(emptyList())

            // Announcements shown on startup are not repeated within the same session.
            list = list.filterNot { it.id in shownThisSession && it.dismissBehavior == DismissBehavior.SHOW_EVERY_STARTUP }

            if (prefs?.hidePromos == true) {
                list = list.filter { it.type != AnnouncementKind.PROMOTION }
            }
            if (prefs != null && !prefs.dialogsEnabled) {
                // With dialogs disabled, only blocking or CRITICAL announcements survive. The
                // startup rule below applies the same filter.
                list = list.filter { it.blocking || it.priority == AnnouncementPriority.CRITICAL }
            }
            if (onStartup && prefs != null && !prefs.showOnStartup) {
                list = list.filter { it.blocking || it.priority == AnnouncementPriority.CRITICAL }
            }

            _queue.value = list
            showNext()
        } finally {
            mutex.unlock()
        }
    }

    suspend fun runExclusive(block: suspend (Announcement) -> Unit) {
        mutex.lock()
        try {
            val c = _current.value ?: return
            // Errors from the block are ignored, so the current item is dequeued and the next one
            // shown even if the action failed.
            runCatching { block(c) }
            _queue.value = _queue.value.filterNot { it.id == c.id }
            _current.value = null
            showNext()
        } finally {
            mutex.unlock()
        }
    }

    suspend fun refresh(force: Boolean): List<AnnouncementCenterItem> {
        val hidePromos = runCatching { prefs.prefs.first() }.getOrNull()?.hidePromos ?: false
        return runCatching {
            // The repository receives the negation of force, so refresh(true) passes useCache
            // = false.
            repository.getAnnouncementsWithState(useCache = !force, respectHide = hidePromos)
        }.getOrDefault(emptyList())
    }

    suspend fun clearHistory(): Result<Unit> = runCatching {
        repository.clearCache()
    }

    private suspend fun buildSummary(
        hidePromos: Boolean,
    ): HomeAnnouncementSummary {
        val items = runCatching { repository.getAnnouncementsWithState(useCache = true, respectHide = hidePromos) }
            .getOrDefault(emptyList())
        if (items.isEmpty()) return HomeAnnouncementSummary.NO_UPDATES

        val unread = items.filter { !it.isRead }
        val criticalUnread = unread.firstOrNull { it.announcement.priority == AnnouncementPriority.CRITICAL }
        val livePpv = items.firstOrNull { it.announcement.hasPpvEvent }

        // Precedence is a critical unread item first, then any item with a PPV event (read or
        // not), then the first unread title, then a fallback string.
        val title = when {
            criticalUnread != null -> criticalUnread.announcement.title
            livePpv != null -> {
                val ev = livePpv.announcement.event
                ev?.let {
                    if (it.isLiveNow) context.getString(R.string.announcement_live_now, it.eventTitle)
                    else context.getString(R.string.announcement_upcoming_event, it.eventTitle)
                } ?: context.getString(R.string.new_messages)
            }
            unread.isNotEmpty() -> unread.first().announcement.title
            else -> context.getString(R.string.we_dont_have_any_updates)
        }
        return HomeAnnouncementSummary(
            unreadCount = unread.size,
            subtitle = title,
            latestTitle = items.firstOrNull()?.announcement?.title,
            hasUpcomingPpv = livePpv != null,
        )
    }

    companion object {
        const val CHECK_INTERVAL_HOURS = 6
        /**
         * Equals CHECK_INTERVAL_HOURS × 3600 (6 × 3600 = 21,600).
         */
        const val CHECK_INTERVAL_SEC = 21_600L
        const val FORCE_MIN_INTERVAL_SEC = 60L
    }
}
