/*
 * Swallows back presses while the current navigation entry is not yet RESUMED, for 1500 ms from
 * when that entry was first seen in that state. Every other press is handed back to the dispatcher
 * with this callback switched off.
 */
package app.navigation

import android.os.SystemClock
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController

internal class DebouncedBackHandler(
    private val navController: NavHostController,
    private val dispatcher: OnBackPressedDispatcher,
) : OnBackPressedCallback(true) {
    private var lastRoute: String? = null
    private var lastRouteChangeTime: Long = 0

    override fun handleOnBackPressed() {
        val currentEntry = navController.currentBackStackEntry
        val isMainStackInTransition = currentEntry != null &&
            !currentEntry.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

        if (isMainStackInTransition) {
            val now = SystemClock.uptimeMillis()
            if (currentEntry.id != lastRoute) {
                lastRoute = currentEntry.id
                lastRouteChangeTime = now
            }
            // Example: an entry first seen at 10000 ms drops a press at 11400 ms (1400 apart), and
            // a press at 11500 ms goes through.
            if (now - lastRouteChangeTime < 1500L) return
        }
        // Temporarily disable so the next call propagates to the system
        isEnabled = false
        try {
            dispatcher.onBackPressed()
        } finally {
            // The finally block turns the callback back on even if dispatching throws, so later
            // presses still reach it.
            isEnabled = true
        }
    }
}
