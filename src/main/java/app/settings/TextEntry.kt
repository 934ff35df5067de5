/*
 * Text prompt state; numeric defaults to false, and onConfirm receives the entered string.
 */
package app.settings

data class TextEntry(
    val title: String,
    val subtitle: String?,
    val initial: String,
    val numeric: Boolean = false,
    val onConfirm: (String) -> Unit,
) : PlayerEventMarker
