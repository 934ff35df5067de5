package app.vod.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.data.model.Channel
import app.data.model.MovieMetadata
import app.ui.theme.AppColors
import app.ui.theme.itemTitleStyle
import coil.compose.AsyncImage

/**
 * A movie or series poster card: the poster of [metadata] (else the channel logo) with the name
 * under it when [showTitle] (the list rows set it, the grid leaves it off) and, when [progress]
 * (0..1) is given, how much of it was watched. [width] x [height] in dp fix its size; 0 lets it
 * fill its cell at 2:3. The focused card gets the accent border. [onFocus] runs when the card gains
 * the focus, [onClick] opens it. Written from its callers (ItemListContent's movie and series rows,
 * ListItemLambda; the restart lambda app/player/ui3/VideoCardContent.java has the same parameters).
 */
@Composable
fun VodCard(
    channel: Channel,
    metadata: MovieMetadata?,
    progress: Float?,
    modifier: Modifier?,
    width: Float = 0f,
    height: Float = 0f,
    showTitle: Boolean = false,
    onFocus: () -> Unit,
    onClick: () -> Unit,
) {
    var hasFocus by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(8.dp)
    val sized = if (width > 0f && height > 0f) Modifier.size(width.dp, height.dp) else Modifier.fillMaxWidth()
    Column(
        (modifier ?: Modifier).then(sized)
            .onFocusChanged { if (it.isFocused && !hasFocus) onFocus(); hasFocus = it.isFocused }
            .clip(shape)
            .border(2.dp, if (hasFocus) AppColors.accentBorder else Color.Transparent, shape)
            .clickable(onClick = onClick),
    ) {
        AsyncImage(
            model = metadata?.posterUrl ?: channel.logoUrl,
            contentDescription = channel.name,
            modifier = Modifier.fillMaxWidth().aspectRatio(2f / 3f, matchHeightConstraintsFirst = height > 0f),
        )
        if (progress != null) {
            LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth().height(3.dp))
        }
        if (showTitle) Text(channel.name, maxLines = 2, overflow = TextOverflow.Ellipsis, style = itemTitleStyle)
    }
}
