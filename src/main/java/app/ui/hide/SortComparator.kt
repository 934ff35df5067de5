/*
 * Orders UI rows by a mode fixed at construction: 0 sorts TagChip by count descending, 1 sorts
 * TagSummary by firstRank ascending, 2 sorts TagSummary by lowercased name, and any other value
 * sorts ContentEditEntity by seq descending. Lists must hold the type matching the mode, or the
 * casts throw.
 */
package app.ui.hide

import com.telvivik.player.data.hide.TagSummary
import com.telvivik.player.data.local.entity.ContentEditEntity

class SortComparator(private val type: Int) : Comparator<Any> {
    override fun compare(a: Any?, b: Any?): Int {
        return when (type) {
            0 -> {
                val x = a as TagChip
                val y = b as TagChip
                y.count.compareTo(x.count)
            }

            1 -> {
                val x = a as TagSummary
                val y = b as TagSummary
                x.firstRank.compareTo(y.firstRank)
            }

            2 -> {
                val x = (a as TagSummary).name.lowercase()
                val y = (b as TagSummary).name.lowercase()
                x.compareTo(y)
            }

            else -> (b as ContentEditEntity).seq.compareTo((a as ContentEditEntity).seq)
        }
    }
}
