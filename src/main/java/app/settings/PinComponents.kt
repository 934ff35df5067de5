package app.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.focus.FocusRequester

/** The settings pane's pieces the server list (app.ui.compose.renderServerList) calls. */
object PinComponents {
    /** Told which row took focus, with that row's requester; nothing listens unless a screen provides it. */
    val LocalOnItemFocused = staticCompositionLocalOf<(FocusRequester) -> Unit> { {} }

    /** The small note under a list. */
    @Composable
    fun footerNote(text: String) = SectionHeader(text)

    /** A row with its current value that acts on click. */
    @Composable
    fun settingRow(title: String, value: String, onClick: () -> Unit) = TextFieldItem(title, null, value, onClick)
}
