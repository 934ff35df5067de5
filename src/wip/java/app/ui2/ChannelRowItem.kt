package app.ui2

import app.data.model.ChannelInfo
import app.palette.accentColor
import app.ui.theme.AppStyles
import app.ui.theme.IconTint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Renders one row of the channel list; the row at index is highlighted when it matches selectedId.
 */
class ChannelRowItem(
    private val channels: kotlin.collections.List<ChannelInfo>,
    private val selectedId: Long
) {
    @androidx.compose.runtime.Composable
    operator fun invoke(scope: LazyItemScope, index: kotlin.Int) {
            // Index must be within channels, or the lookup throws.
            val ch = channels[index]
            val sel = ch.isCurrent(selectedId)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 6.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(if (sel) accentColor.copy(alpha = 0.1f) else Color.Transparent)
                    .padding(horizontal = 12.dp, vertical = 9.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    android.support.v4.media.session.b_2.V0(ch.startTime),
                    modifier = Modifier.width(42.dp),
                    style = AppStyles.timeLabel,
                )
                Text(
                    ch.name,
                    modifier = Modifier.weight(1f),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppStyles.body.copy(fontSize = 14.sp, fontWeight = if (sel) N0.y_2.k else N0.y_2.j),
                )
                // Highlighted rows get the gold marker, the others a plain icon
                if (sel) {
                    android.support.v4.media.session.b_2.T(l4.a_2.S(2131690247), IconTint.Gold)
                } else {
                    Icon(c2.u_2.v(), null, modifier = Modifier.size(16.dp), tint = AppStyles.iconTint)
                }
            }

    }
}
