/*
 * Maps a list position to a key for that element, picked by kind: a TagChip or ItemTag id, or a
 * ChannelSelection name; any other kind yields null.
 */
package app.ui2

import app.ui.hide.TagChip
import app.ui.hide.ChannelSelection
import app.data.model.ItemTag

class ListIndexAccessor(
    private val kind: Int,
    private val list: List<Any?>,
) : (Int) -> Any? {
    // The function argument is accepted but not used
    constructor(selector: (Any?) -> Any?, list: List<Any?>, kind: Int) : this(kind, list)

    override fun invoke(index: Int): Any? {
        return when (kind) {
            3 -> (list[index] as TagChip).id
            8 -> (list[index] as ChannelSelection).name
            10 -> (list[index] as ItemTag).id
            22 -> (list[index] as TagChip).id
            else -> {
                // The element is still read, so an out-of-range index throws before null is
                // returned.
                list[index]
                null
            }
        }
    }
}
