/*
 * Passes every count the view model's events emit to the label, along with the holder, and
 * suspends for as long as collection runs.
 */
package app.ui.hide

import androidx.compose.runtime.MutableState

suspend fun HiddenCollectCoroutine(state: ChannelHideViewModel, label: HiddenLabel, holder: MutableState<*>) {
    state.events.countFlow.collect { value ->
        label.update(value, holder)
    }
}
