/*
 * Suspending wrappers that simply delegate to List.take and Deferred.await.
 */
package app.player2

import kotlinx.coroutines.Deferred

suspend fun <T> List<T>.takeList(count: Int): List<T> {
    return take(count)
}

suspend fun <T> Deferred<T>.awaitChannel(requestValue: Boolean) = await()
