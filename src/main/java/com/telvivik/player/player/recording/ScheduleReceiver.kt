/*
 * Turns a recording alarm broadcast into a start command for RecordingService, carrying the
 * recording id across.
 */
package com.telvivik.player.player.recording

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import recording.startRecordingService

/** Fires a recording's start alarm and hands it to [RecordingService]. */
class ScheduleReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "com.telvivik.player.RECORDING_ALARM") return
        val id = intent.getLongExtra(RecordingService.EXTRA_RECORDING_ID, -1L)
        // A missing extra reads as -1, so absent or non-positive ids are dropped.
        if (id <= 0) return

        val startIntent = Intent(context, RecordingService::class.java)
            .setAction(RecordingService.ACTION_RECORD_START_CMD)
            .putExtra(RecordingService.EXTRA_RECORDING_ID, id)
        // Any failure to start the service is swallowed.
        runCatching { startRecordingService(context, startIntent) }
    }
}
