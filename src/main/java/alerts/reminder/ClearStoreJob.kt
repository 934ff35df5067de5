package alerts.reminder

import kotlinx.coroutines.CoroutineScope

/** Follows the scheduler's stored items for as long as this scope is active. */
internal suspend fun CoroutineScope.clearStore(scheduler: ReminderScheduler) {
    // Suspends until the scope is cancelled, reacting to every item list change.
    scheduler.store.itemsFlow.collect { items ->
        scheduler.dropReminderReceiver(this@clearStore, items)
    }
}
