package app.ui.hide

import com.telvivik.player.data.hide.VisibilityState
import com.telvivik.player.data.local.entity.ChannelEntity

/** One channel row of the hide editor with its visibility. */
class ChannelItemRow(val entity: ChannelEntity, val state: VisibilityState) {
    /** Key of the channel's ITEM hide rule. */
    val channel: String get() = entity.uid
}
