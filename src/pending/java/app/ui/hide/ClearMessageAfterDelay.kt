/*
 * Clears the navigator's message after a 15 second wait; a null message returns immediately.
 */
package app.ui.hide

import kotlinx.coroutines.delay

private class ClearMessageAfterDelay(
    private val controller: ScreenNavigator,
) {
    suspend fun run() {
        if (controller.message != null) {
            delay(15000)
            controller.message = null
        }
    }
}
