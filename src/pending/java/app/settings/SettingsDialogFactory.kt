/*
 * Builds one dialog state, chosen by kind, and hands it to the callback. The state is either a
 * text entry seeded with the custom DoH URL, or a picker over retry counts or retry delays. Each
 * option list is matched against the current setting to find the preselected row, and row 0 is
 * used when the value is absent. Confirmation goes to a DialogWatcher built from the view model
 * and a numeric code that differs per case. Kind 0 and any unlisted kind build the same text entry
 * and differ only in that code.
 */
package app.settings

import android.content.res.Resources
import app.data.model.NetworkProfile
import app.hide.ui.SampleSizes
import app.hide.ui.TimeoutOptions

class SettingsDialogFactory(
    private val callback: (Any) -> Any?,
    private val resources: Resources,
    private val settings: NetworkProfile,
    private val viewModel: AppViewModel,
    private val kind: Int
) {
    operator fun invoke() {
        when (kind) {
            // orEmpty gives the field empty starting text when no custom URL is set.
            0 -> this.callback.invoke(
                TextEntry(
                    title = resources.getString(2131690789),
                    subtitle = resources.getString(2131690829),
                    initial = settings.customDohUrl.orEmpty(),
                    onConfirm = DialogWatcher(viewModel, 3)
                )
            )
            1 -> this.callback.invoke(
                PickerDialogState(
                    title = resources.getString(2131690990),
                    labels = ListDialogs.countOptions.map { it.toString() },
                    selected = ListDialogs.countOptions.indexOf(settings.retryCount).let { if (it < 0) 0 else it },
                    null,
                    onConfirm = DialogWatcher(viewModel, 2)
                )
            )
            2 -> this.callback.invoke(
                PickerDialogState(
                    title = resources.getString(2131690991),
                    labels = ListDialogs.timeoutOptions.map { it.second },
                    selected = ListDialogs.timeoutOptions.indexOfFirst { it.first == settings.retryDelayMs }
                        .let { if (it < 0) 0 else it },
                    null,
                    onConfirm = DialogWatcher(viewModel, 4)
                )
            )
            // Uses the same title and retryCount lookup as kind 1, but the choices come from
            // SampleSizes and confirmation uses code 24.
            3 -> this.callback.invoke(
                PickerDialogState(
                    title = resources.getString(2131690990),
                    labels = SampleSizes.map { it.toString() },
                    selected = SampleSizes.indexOf(settings.retryCount).let { if (it < 0) 0 else it },
                    null,
                    onConfirm = DialogWatcher(viewModel, 24)
                )
            )
            // Mirrors kind 2, but takes its pairs from TimeoutOptions and confirms with code 20.
            4 -> this.callback.invoke(
                PickerDialogState(
                    title = resources.getString(2131690991),
                    labels = TimeoutOptions.map { it.second },
                    selected = TimeoutOptions.indexOfFirst { it.first == settings.retryDelayMs }
                        .let { if (it < 0) 0 else it },
                    null,
                    onConfirm = DialogWatcher(viewModel, 20)
                )
            )
            else -> this.callback.invoke(
                TextEntry(
                    title = resources.getString(2131690789),
                    subtitle = resources.getString(2131690829),
                    initial = settings.customDohUrl.orEmpty(),
                    onConfirm = DialogWatcher(viewModel, 22)
                )
            )
        }
    }
}
