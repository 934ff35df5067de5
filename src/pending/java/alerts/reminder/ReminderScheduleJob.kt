/*
 * Handles a fired alarm asynchronously for a broadcast receiver. Failures in onAlarmFired are
 * ignored, and the pending result is finished afterwards.
 */
package alerts.reminder

import android.content.BroadcastReceiver
import com.telvivik.player.feature.alerts.ProgramReminderReceiver
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@OptIn(DelicateCoroutinesApi::class)
internal fun ProgramReminderReceiver.runReminderScheduleJob(pendingResult: BroadcastReceiver.PendingResult, key: String) {
    GlobalScope.launch {
        kotlin.runCatching {
            scheduler.onAlarmFired(key)
        }
        pendingResult.finish()
    }
}
