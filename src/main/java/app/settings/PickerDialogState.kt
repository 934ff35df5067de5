/*
 * Dialog state for choosing one option by index, with a preselected index, optional swatches and a
 * callback that receives the picked index.
 */
package app.settings

data class PickerDialogState(
    val title: String,
    val options: ArrayList<Any?>,
    val selected: Int,
    val swatches: List<Any?>?,
    val onPick: (Int) -> Unit,
) : SettingsDialog {
    override fun toString(): String =
        "Picker(title=$title, options=$options, selected=$selected, swatches=$swatches, onPick=$onPick)"
}
