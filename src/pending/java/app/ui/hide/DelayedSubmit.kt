/*
 * Loads the request's section and category with the key after 250 ms; cancelling during the wait
 * skips the load.
 */
package app.ui.hide

import kotlinx.coroutines.delay

private class DelayedSubmit(
    private val context: ScreenViewModel,
    private val request: SearchUi,
    private val key: String,
) {
    suspend fun run() {
        delay(250)
        context.loadSection(request.section, request.category, key)
    }
}
