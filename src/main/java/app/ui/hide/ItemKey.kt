/*
 * Keys a hide banner by item kind and channel row.
 */
package app.ui.hide

internal data class ItemKey(val kind: String, val row: ChannelItemRow) : HideBanner {
    override fun hashCode() = row.hashCode() * 31 + kind.hashCode()

    override fun toString() = "Item(row=$row, kind=$kind)"
}
