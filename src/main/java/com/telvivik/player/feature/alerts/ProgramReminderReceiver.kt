/*
 * Handles programme reminder broadcasts: an intent with the expected action and a "key" extra is
 * passed to the injected ReminderScheduler on an IO coroutine, and any other intent is ignored.
 */
package com.telvivik.player.feature.alerts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import alerts.reminder.ReminderScheduler

@AndroidEntryPoint
class ProgramReminderReceiver : Hilt_ProgramReminderReceiver() {

    @Inject lateinit var reminderRepository: ReminderScheduler

    override fun onReceive(context: Context, intent: Intent) {
        // Hilt's base onReceive injects reminderRepository, so this call must run before the field
        // is used.
        super.onReceive(context, intent)
        if (intent.action != "com.telvivik.player.PROGRAMME_REMINDER") return
        val key = intent.getStringExtra("key") ?: return
        // goAsync keeps the broadcast open after onReceive returns, and the finally block finishes
        // it even when handleReminder throws.
        val pending = goAsync()
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            try {
                reminderRepository.handleReminder(key)
            } finally {
                pending.finish()
            }
        }
    }
}
