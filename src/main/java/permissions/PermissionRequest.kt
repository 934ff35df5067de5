/*
 * Returns a remembered action that opens the system dialog for the notification permission.
 */
package permissions

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable

/** Asks for the notification permission (Android 13+), which programme reminders need to show. */
@Composable
fun rememberPermissionRequest(): () -> Unit {
    // The result callback ignores the user's answer.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }
    return {
        // Below API 33 the action does nothing. runCatching swallows launch failures, such as when
        // no activity handles the request.
        if (Build.VERSION.SDK_INT >= 33) runCatching { launcher.launch(Manifest.permission.POST_NOTIFICATIONS) }
    }
}
