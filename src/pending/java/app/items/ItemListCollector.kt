/*
 * Collects every value of source into a fresh list through SuspendTask, which also receives
 * destination and 21.
 */
package app.items

import app.player.sync.SuspendTask
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

suspend fun CoroutineScope.collectItems(source: SharedFlow<*>, destination: MutableState<List<Any?>>) {
    val items = mutableListOf<Any?>()
    source.collect(SuspendTask(items, destination, 21))
}
