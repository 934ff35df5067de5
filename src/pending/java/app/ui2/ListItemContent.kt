/*
 * Composes one entry of a list of channels. It takes the Channel at itemIndex and keeps a
 * ChannelAssignAction click handler across recompositions. That handler goes to l4.a_2.w together
 * with a full-width modifier and the ChannelRowContent built for the same channel. The handler is
 * rebuilt only when viewModel, index or that channel changes, and it always writes into the shared
 * selection state.
 */
package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.data.model.Channel
import app.data.filter.PlayerViewModel
import y.c_2

class ListItemContent(
    private val items: ArrayList<Channel>,
    private val viewModel: PlayerViewModel,
    private val index: Int,
    private val selection: MutableState<String?>,
) : (c_2, Int, Composer, Int) -> Unit {
    override fun invoke(
        pagerScope: c_2,
        itemIndex: Int,
        composer: Composer,
        flags: Int,
    ) {
        var dirty = flags
        // When the caller has not already reported whether pagerScope changed, the composer is
        // asked: 4 marks it changed, 2 unchanged.
        if (flags and 6 == 0) {
            dirty = dirty or if (composer.changed(pagerScope)) 4 else 2
        }
        if (flags and 48 == 0) {
            dirty = dirty or if (composer.changed(itemIndex)) 32 else 16
        }
        // The body is skipped only when the masked flags equal 146, meaning no tracked input
        // changed, and the composer allows skipping.
        if (dirty and 147 != 146 || !composer.skipping) {
            val channel = items[itemIndex]
            composer.startReplaceGroup(-897669584)
            composer.startReplaceGroup(-1691523572)
            val invalid = composer.changedInstance(viewModel) or composer.changed(index) or composer.changed(channel)
            var onActionClick = composer.rememberedValue()
            // Composer.Empty means nothing is stored yet, so the handler is also created on the
            // first composition.
            if (invalid || onActionClick === Composer.Empty) {
                onActionClick = ChannelAssignAction(viewModel, index, channel, selection, 0)
                composer.updateRememberedValue(onActionClick)
            }
            composer.endReplaceGroup()
            val channelRowContent = W.c_2.c(1733663532, composer, ChannelRowContent(1, channel))
            l4.a_2.w(
                onActionClick as () -> Unit,
                Modifier.fillMaxWidth(1f),
                false,
                null,
                channelRowContent,
                composer,
                805306416,
                508,
            )
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
