/*
 * Waits six seconds, then clears the view model's mutable state to null.
 */
package app.hide.ui

import app.ui.compose.ServerViewModel
import kotlinx.coroutines.delay

internal suspend fun DelayedResetLambda(holder: ServerViewModel) {
    delay(6000L)
    holder.mutableState.value = null
}
