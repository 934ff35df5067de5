/*
 * Click action that stores the tab's key as the selected screen and passes that key to the
 * navigator's setKind unless it is settings or home.
 */
package app.ui2

import androidx.compose.runtime.MutableState

class ScreenSelectionAction(private val key: MobileTab, private val navigator: CatchupViewModel, private val screenState: MutableState<String?>, private val kind: Int) : () -> Unit {
    override operator fun invoke(): Unit {
        val k = key.key
        val screens = app.ui2.screens
        screenState.value = k
        val final = screenState.value
        if (final != "settings" && final != "home") {
            navigator.setKind(k)
        }
        return kotlin.Unit
    }
}
