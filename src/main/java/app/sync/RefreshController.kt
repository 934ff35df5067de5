/*
 * Declares one suspending refresh, callable only from coroutines or suspend functions.
 */
package app.sync

/** What app.flow.SuspendAdapter kind 3 refreshes, written from that caller. No class implements it yet. */
interface RefreshController {
    suspend fun refresh()
}
