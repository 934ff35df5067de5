/*
 * Small list rows and chips for the settings and TV lists. Each takes plain values and click
 * callbacks, lays them out with Material 3 and Coil images, and keeps no state of its own. Clicks,
 * long clicks and focus changes go straight back to the caller's lambdas, so the caller decides
 * selection and navigation.
 */
package app.settings

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.style.TextOverflow
import app.data.model.Category
import app.data.model.Channel
import app.data.model.ChannelInfo
import app.ui2.LiveProgressBar
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import coil.compose.AsyncImage

// Rows of ItemListContent that exist nowhere else, written from its calls.

/** A category of the live favourites: its display [name] when one is known, else its own name. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun CategoryNameRow(category: Category, name: String?, onClick: () -> Unit, onLongClick: () -> Unit) {
    // combinedClickable comes before padding, so the padded area responds too; a long press runs
    // onLongClick instead of onClick.
    Row(
        Modifier.fillMaxWidth().combinedClickable(onClick = onClick, onLongClick = onLongClick).padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only a null name falls back to the category's own name.
        Text(name ?: category.name)
    }
}

/** A chip of the channel picker's category filter; the picker moves the selection, so the chip only shows it. A locked category shows a lock. */
@Composable
internal fun FilterChip(label: String, selected: Boolean, locked: Boolean) {
    // Only the Material 3 chip takes named arguments such as onClick, so this call reaches it
    // rather than recursing into this function; the empty onClick leaves taps without effect.
    FilterChip(
        selected = selected,
        onClick = {},
        label = { Text(label) },
        trailingIcon = if (locked) ({ Icon(Icons.Filled.Lock, null, Modifier.size(16.dp)) }) else null,
    )
}

/**
 * A continue-watching card: the backdrop (or poster) at 16:9, how much was watched as a bar, the
 * title and the time left. [width] in dp; 0 fills the cell.
 */
@Composable
internal fun ContinueCard(imageUrl: String?, title: String, remaining: String, progress: Float, onClick: () -> Unit, width: Float) {
    // A positive width fixes the card, for example 240f gives 240dp; 0 or less fills the cell. The
    // click covers the whole card.
    Column((if (width > 0f) Modifier.width(width.dp) else Modifier.fillMaxWidth()).clickable(onClick = onClick)) {
        // Full width at 16:9 sets the height: a 240dp card gets a 135dp image.
        AsyncImage(model = imageUrl, contentDescription = title, modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f))
        // The progress is passed as a lambda, so it is read when the bar is drawn.
        LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth().height(3.dp))
        Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.titleSmall)
        Text(remaining, style = MaterialTheme.typography.bodySmall)
    }
}

/** A channel row: logo, name and its label under it (when it has one). */
@Composable
internal fun StreamRow(name: String, label: String?, logoUrl: String?, onClick: () -> Unit) {
    // The click spans the full row width, padding included.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The logo box is fixed at 40dp whatever image loads.
        AsyncImage(model = logoUrl, contentDescription = null, modifier = Modifier.size(40.dp))
        Column(Modifier.padding(start = 12.dp)) {
            Text(name, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // A null label drops the second line rather than leaving an empty one.
            if (label != null) Text(label, maxLines = 1, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** A tab of the navigation row: icon and title, marked when [selected]; gaining the focus runs [onFocus], a click [onSelect]. */
@Composable
internal fun NavigationTabItem(icon: ImageVector, title: String, selected: Boolean, onSelect: () -> Unit, onFocus: () -> Unit, modifier: Modifier) {
    // The tab is a Material 3 chip. onFocusChanged fires on every focus change, and the isFocused
    // check runs onFocus only when focus arrives, so moving focus and selecting stay separate
    // events.
    FilterChip(
        selected = selected,
        onClick = onSelect,
        label = { Text(title) },
        modifier = modifier.onFocusChanged { if (it.isFocused) onFocus() },
        leadingIcon = { Icon(icon, null, Modifier.size(18.dp)) },
    )
}

/**
 * A channel of the on-now list: logo, name and the programme airing at [now] (epoch seconds), with
 * how far it has run when [showProgress]; [trailing] sits at the row's end.
 */
@Composable
internal fun OnNowRow(channel: Channel, program: ChannelInfo?, now: Long, onClick: () -> Unit, showProgress: Boolean, trailing: @Composable () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(model = channel.logoUrl, contentDescription = null, modifier = Modifier.size(40.dp))
        // weight(1f) gives the text column the width left after the logo and the trailing part, so
        // long names ellipsize instead of pushing trailing off the row.
        Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(channel.name, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // Without a programme, only the channel name shows.
            if (program != null) Text(program.title, maxLines = 1, overflow = TextOverflow.Ellipsis, style = MaterialTheme.typography.bodySmall)
            // The bar is drawn whenever showProgress is set, even with a null programme;
            // LiveProgressBar gets the programme and now as they are.
            if (showProgress) LiveProgressBar(program, now, Modifier.fillMaxWidth().padding(top = 4.dp).height(3.dp))
        }
        trailing()
    }
}

/**
 * A category of the hide list: its name, the [subtitle] under it, shown dimmed when not
 * [visible], with a coloured [badge]; a click runs [onClick], a long click [onLongClick]. Rows but
 * the last are divided by a line.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun TagRow(title: String, subtitle: String?, visible: Boolean, badge: Pair<String, Color>?, isLast: Boolean, onClick: () -> Unit, onLongClick: () -> Unit) {
    // The click target is the whole column, so the divider under a row responds as well.
    Column(Modifier.fillMaxWidth().combinedClickable(onClick = onClick, onLongClick = onLongClick)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            // Dimming applies to the title and subtitle only, at half alpha; the badge beside them
            // keeps full opacity.
            Column(Modifier.weight(1f).alpha(if (visible) 1f else 0.5f)) {
                Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis)
                if (subtitle != null) Text(subtitle, maxLines = 1, style = MaterialTheme.typography.bodySmall)
            }
            // The pair gives the badge text first and its colour second.
            if (badge != null) Text(badge.first, color = badge.second, style = MaterialTheme.typography.labelSmall)
        }
        if (!isLast) HorizontalDivider()
    }
}
