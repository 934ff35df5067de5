/*
 * Decides, once per context and UI mode, whether the device counts as handheld; a configuration
 * change that alters uiMode re-runs the check.
 */
package app.ui2

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

/**
 * True on a phone or tablet: the same test MainActivity makes for the TV path (TV UI mode,
 * leanback, or no touchscreen), turned round.
 */
@Composable
fun rememberIsHandheld(): Boolean {
    val context = LocalContext.current
    val uiMode = LocalConfiguration.current.uiMode
    return remember(context, uiMode) {
        val isTelevision = (uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
        val packageManager = context.packageManager
        // Any one of TV mode, leanback or a missing touchscreen gives false. A touchscreen phone
        // without leanback gives true.
        !(isTelevision || packageManager.hasSystemFeature("android.software.leanback") ||
            !packageManager.hasSystemFeature("android.hardware.touchscreen"))
    }
}
