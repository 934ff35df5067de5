/*
 * Supplies row content for lazy lists of channels or repair schedules, picking the row type from
 * kind, which is fixed at construction. Each call casts items[index] to the type that kind expects
 * and routes clicks back to owner through ItemClick or ScheduleItemClick, each built with a
 * distinct last argument.
 */
package app.playlist.editor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.telvivik.player.data.playlist.edit.RepairSchedule
import kotlin.jvm.functions.Function4
import app.data.model.Channel

/**
 * Single item-content lambda for the relink + repair `LazyList`s, switched on [kind].
 * 0 = a [ChannelRow], 1 = a [RepairRow], anything else = an [ActionButton].
 */
@Suppress("UNUSED_PARAMETER", "LocalVariableName")
internal class RelinkItemContent(
    private val items: List<Any?>,
    private val owner: PlaylistEditViewModel,
    private val kind: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * Called by the lazy list once per index; $dirty is never read, and every row is given flags
     * 0.
     */
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        `$dirty`: Int
    ) {
        val `$composer` = composer
        when (kind) {
            0 -> {
                // Throws ClassCastException if items does not hold Channels.
                val ch = items[index] as Channel
                ChannelRow(
                    title = ch.name,
                    subtitle = ch.categoryName,
                    onClick = ItemClick(owner, ch, 0),
                    composer = `$composer`,
                    flags = 0
                )
            }

            1 -> {
                val entry = items[index] as RepairSchedule
                // A blank title falls back to the channel name, so a schedule titled "  " on
                // channel News shows News.
                val title = entry.title.ifBlank {
                    entry.channelName
                }
                val was = "Was on “" + entry.channelName + "”"
                // Relink and delete differ only by the final 0 or 1.
                RepairRow(
                    title = title,
                    subtitle = was,
                    onRelink = ScheduleItemClick(owner, entry, 0),
                    onDelete = ScheduleItemClick(owner, entry, 1),
                    composer = `$composer`,
                    flags = 0
                )
            }

            else -> {
                // Any other kind, for example 5, lands here and uses ItemClick with 1 instead of
                // 0.
                val ch = items[index] as Channel
                // Remaining parameters keep their defaults.
                ActionButton(
                    text = ch.name,
                    onClick = ItemClick(owner, ch, 1),
                    composer = `$composer`,
                    flags = 0
                )
            }
        }
    }
}
