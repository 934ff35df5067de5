package app.ui.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.channels.ScriptLocale
import app.channels.UiUtils

/** The on-screen keyboard's state: the script its keys are in. */
data class InputState(val script: ScriptLocale) {
    /** The language of [script] (the one its space key is labelled in), as speech input is asked for. */
    val languageTag: String
        get() = when (script) {
            ScriptLocale.LATIN -> "en"
            ScriptLocale.CYRILLIC -> "ru"
            ScriptLocale.ARABIC -> "ar"
            ScriptLocale.HEBREW -> "he"
        }
}

/** The keyboard's state over [UiUtils.rememberLocaleScript], so the script chosen last is kept for the next keyboard. */
@Composable
fun rememberInputState(): MutableState<InputState> {
    val script = UiUtils.rememberLocaleScript()
    return remember(script) {
        object : MutableState<InputState> {
            override var value: InputState
                get() = InputState(script.value)
                set(state) { script.value = state.script }

            override fun component1(): InputState = value

            override fun component2(): (InputState) -> Unit = { value = it }
        }
    }
}

/** The on-screen keyboard of a text field: [UiUtils.settingsContent], its script switch, keys, space, backspace and clear. */
@Composable
fun OnScreenKeyboard(
    state: InputState,
    onStateChange: (InputState) -> Unit,
    onKey: (String) -> Unit,
    onBackspace: () -> Unit,
    onSpace: () -> Unit,
    onClear: () -> Unit,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
) {
    UiUtils.settingsContent(state.script, { onStateChange(InputState(it)) }, onKey, onSpace, onBackspace, onClear, focusRequester, modifier)
}
