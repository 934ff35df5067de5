/*
 * Keys a channel row by row and kind, with a hashCode of row hash times 31 plus kind hash.
 */
package app.hide.ui

import app.ui.hide.ChannelItemRow

data class HideItemKey(
    val kind: String,
    val row: ChannelItemRow,
) : ItemUiState {
    override fun hashCode(): Int = row.hashCode() * 31 + kind.hashCode()

    override fun toString(): String = "Item(row=$row, kind=$kind)"
}
