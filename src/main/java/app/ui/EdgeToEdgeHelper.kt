/*
 * Wraps enableEdgeToEdge so callers pass one style, which it uses for both the status bar and the
 * navigation bar.
 */
package app.ui

import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge

/** Draws the activity behind the system bars, with the given bar style for both bars. */
object EdgeToEdgeHelper {
    fun enable(activity: ComponentActivity, style: SystemBarStyle) {
        activity.enableEdgeToEdge(style, style)
    }
}
