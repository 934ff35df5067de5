package app.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Up to ten rounds: while not focused, requests focus and waits 50 ms; then shows the keyboard.
fun focusAndShowKeyboard(
    isFocused: MutableState<Boolean>,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
): suspend CoroutineScope.() -> Unit = {
    repeat(10) {
        // Once focused, later rounds skip both the request and the delay, so the keyboard can
        // appear immediately.
        if (!isFocused.value) {
            try {
                focusRequester.requestFocus()
            } catch (e: Throwable) {
            }
            // At most ten waits, about 500 ms in all.
            delay(50L)
        }
    }
    if (keyboardController != null) {
        try {
            keyboardController.show()
        } catch (e: Throwable) {
        }
    }
}
