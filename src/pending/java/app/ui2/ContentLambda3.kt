/*
 * Draws one list cell in Compose by branching on variant, reading its data from state. index means
 * something different in each branch: a plural count, a string resource id, or a first-item flag.
 * The secondary constructor builds the channel-row case, and invoke returns Unit after drawing.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.model.Channel
import app.hide.ui.CategoryRow
import app.hide.ui.countLabel
import app.playback.Icon
import app.playback.Text
import app.ui.layout.AppColors

// Composable content picked by [variant]: 0 shows a channel row, 1 a titled count, any other value a placeholder.
class ContentLambda3(val index: Int, val state: Any?, val variant: Int)
    : ContentFunction {
    /**
     * Fixes variant to 0, so state holds a Channel and index becomes the count under its name.
     */
    constructor(index: Int, channel: Channel) : this(index, channel, 0)

    @Composable
    override fun invoke(scope: Any, composer: Any?, changed: Any?): Any? {
        when (variant) {
            0 -> {
                // Throws ClassCastException unless state is a Channel, which the secondary
                // constructor guarantees.
                val channel = state as Channel
                Row(modifier = Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    ChannelLogo(channel.logoUrl, channel.name)
                    // The weighted column takes the space between logo and icon, so a long name
                    // ellipsizes instead of pushing the icon out.
                    Column(modifier = Modifier.weight(1f, true), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        Text(channel.name, overflow = TextOverflow.Ellipsis, maxLines = 1, style = AppColors.titleStyle.copy(fontSize = 15.sp))
                        // index is both the plural quantity and its format argument: index 3 picks
                        // the form for 3 and inserts 3.
                        Text(stringResource(0x7f0f0075, pluralStringResource(0x7f0e0005, index, index)), overflow = TextOverflow.Ellipsis, maxLines = 1, style = AppColors.captionStyle)
                    }
                    Icon(trailingIcon(), null, Modifier.size(20.dp), tint = AppColors.iconTint)
                }
            }
            // Here index is a string resource id, and state must be an ArrayList whose size feeds
            // countLabel.
            1 -> CategoryRow(stringResource(index), countLabel((state as ArrayList<*>).size))
            else -> PuzzlePlaceholder(message = stringResource(0x7f0f068f), animateEntrance = (index == 0), holdUntilReady = (state == null))
        }
        return kotlin.Unit
    }

}
