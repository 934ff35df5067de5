/*
 * Promotes a service to the foreground with the data-sync type, using the same fixed notification
 * id for every call, so later calls replace the earlier notification.
 */
package compat

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo

/** Foreground start with a service type (Android Q and later). */
object ForegroundServiceApi {
    private const val NOTIFICATION_ID = 4201

    fun startTyped(service: Service, notification: Notification) {
        service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
    }
}
