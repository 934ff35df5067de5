/*
 * Measures how long the channel list for the selected category takes to appear, then logs that
 * time with the row count. It returns at once when no category is selected; otherwise it suspends
 * until isShowing reports true for the extracted name.
 */
package app.channels2

import android.os.SystemClock
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.categories.CategoryRows
import kotlinx.coroutines.flow.first

private class CategoryLoadTimer(
    private val channelSource: CategoryRows,
    private val categoryState: MutableState<String?>,
) {
    suspend operator fun invoke() {
        val selected = categoryState.value
        // The value is either a plain name or "<numeric id>\u001F<name>".
        val channelId = if (selected == null) {
            return
        } else {
            val categoryId = selected.substringBefore('\u001F').toLongOrNull()
            if (categoryId != null) {
                selected.substringAfter('\u001F')
            } else {
                selected
            }
        }
        val start = SystemClock.elapsedRealtime()
        // Wait until the list for the chosen category is on screen.
        snapshotFlow { channelSource.isShowing(channelId) }.first { it }
        val elapsed = SystemClock.elapsedRealtime() - start
        Log.w(
            "LiveTv",
            "category list shown in ${elapsed} ms (${channelSource.rowCount()} rows)"
        )
    }
}
