package com.telvivik.player.player.recording

import compat.ForegroundServiceApi
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.util.Log
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.recording.RecordingManager
import app.recording.RecordingNotificationBuilder

/**
 * Foreground service that starts and stops recordings through [RecordingManager]
 * and keeps the recording notification up while it runs.
 */
@AndroidEntryPoint
class RecordingService : Hilt_RecordingService() {

    companion object {
        const val ACTION_RECORD_START_CMD = "com.telvivik.player.RECORD_START"
        const val ACTION_RECORD_STOP_ITEM = "com.telvivik.player.RECORD_STOP"
        const val ACTION_RECORD_STOP_ALL = "com.telvivik.player.RECORD_STOP_ALL"
        const val EXTRA_RECORDING_ID = "recordingId"
    }

    @Inject lateinit var manager: RecordingManager
    @Inject lateinit var notifications: RecordingNotificationBuilder

    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var wakeLock: PowerManager.WakeLock? = null
    /** Set once a start command has been handled. */
    private var started = false

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * onCreate enters the foreground before any start command is handled, using a count of at
     * least 1 so the notification never reads zero.
     */
    override fun onCreate() {
        super.onCreate()
        // Enter the foreground right away, showing at least one recording.
        val total = manager.state.value.size
        startForegroundSafely(total.coerceAtLeast(1))
        // Follow the manager's active set and keep the notification in sync.
        manager.state.onEach { active ->
            if (active.isEmpty()) {
                // When the active set empties, the wake lock is dropped and the service leaves the
                // foreground and stops.
                releaseWakeLock()
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
            } else {
                startForegroundSafely(active.size)
            }
        }.launchIn(scope)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Promote to the foreground first; the notification shows at least one recording.
        val total = manager.state.value.size
        // The service is promoted to the foreground on every start command, before the action is
        // handled.
        startForegroundSafely(total.coerceAtLeast(1))
        started = true

        if (intent != null) {
            when (intent.action) {
                ACTION_RECORD_STOP_ALL -> {
                    manager.state.value.forEach { id -> manager.cancelRecording(id) }
                }
                ACTION_RECORD_STOP_ITEM -> {
                    // Ids of 0 or below, including the missing-extra default of -1, are ignored.
                    val id = intent.getLongExtra(EXTRA_RECORDING_ID, -1L)
                    if (id > 0) manager.cancelRecording(id)
                }
                ACTION_RECORD_START_CMD -> {
                    val id = intent.getLongExtra(EXTRA_RECORDING_ID, -1L)
                    if (id > 0) manager.startOrScheduleRecording(id)
                }
            }
        }

        // Nothing is recording: leave the foreground and stop.
        if (manager.state.value.isEmpty()) {
            releaseWakeLock()
            @Suppress("DEPRECATION")
            stopForeground(true)
            stopSelf()
        }
        // START_STICKY asks the system to recreate the service after it is killed; it then gets a
        // null intent, which only re-enters the foreground and stops if nothing is active.
        return START_STICKY
    }

    /**
     * Enters the foreground with the recording notification. If that fails the
     * service releases its wake lock and stops instead of crashing.
     */
    private fun startForegroundSafely(count: Int) {
        // Any failure to enter the foreground stops the service instead of crashing it.
        runCatching {
            val notification = notifications.buildNotification(count)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ForegroundServiceApi.startTyped(this, notification)
            } else {
                // 4201 is the notification id used before Q; later versions go through
                // ForegroundServiceApi.
                startForeground(4201, notification)
            }
        }.onFailure {
            Log.w("RecordingService", "could not enter foreground — stopping")
            releaseWakeLock()
            stopSelf()
        }
    }

    private fun releaseWakeLock() {
        runCatching { wakeLock?.takeIf { it.isHeld }?.release() }
        wakeLock = null
    }

    /**
     * The wake lock is released before the scope is cancelled, and cancelling stops the state
     * collector.
     */
    override fun onDestroy() {
        releaseWakeLock()
        scope.cancel()
        super.onDestroy()
    }

}
