/*
 * Starts the recording service through ContextCompat, which uses a foreground start on API 26 and
 * later and a plain start below that.
 */
package recording

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/** Starts the recording service in the foreground (it must call startForeground promptly). */
fun startRecordingService(context: Context, intent: Intent) {
    ContextCompat.startForegroundService(context, intent)
}
