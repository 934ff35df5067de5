package app.ui2

import androidx.compose.runtime.MutableState

class ScreenSelectionAction(private val kind: Int, private val key: MobileTab, private val navigator: CatchupViewModel, private val screenState: MutableState<String?>) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override operator fun invoke(): Unit {
        val k = key.key
        val screens = DialogComponents.screens
        // The tab key is stored first; settings and home update screen state but do not change the
        // navigator's kind.
        screenState.value = k
        val final = screenState.value
        if (final != "settings" && final != "home") {
            navigator.setKind(screenState.value)
        }
        return kotlin.Unit
    }
}
