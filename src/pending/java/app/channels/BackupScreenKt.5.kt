/*
 * Compose building blocks for a channels/reminders screen: a step heading over a list of label
 * badges, focusable reminder cards, an uppercase section header, a focusable empty-state tile, and
 * a spinning loading arc. Each focusable piece keeps its own remembered focused flag, set from
 * onFocusChanged, and uses it to pick its focus styling. Reminder cards also pass their
 * FocusRequester to the action from LocalAction each time they gain focus. Clicks go through
 * miniPress, and the empty tile also uses indicator for its focus look.
 */
package app.channels

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.ConfigurationCompat
import carousel.ChannelCarousel
import coil.compose.AsyncImage
import common.LocalAction
import icons.EmptyStateIcon
import reminder.ReminderEntry
import theme.AccentColor
import theme.BodyFont
import theme.FocusBorder
import theme.HeadingFont
import theme.HeadingText
import theme.TextBright
import theme.TextDim
import theme.TextSubtle
import theme.TileBackground
import theme.TileBorder
import vectors.CardTrailingIcon
import java.util.Locale

/**
 * Draws the step heading and then one badge per carousel item in order; only the item whose index
 * equals idx gets true as its second argument, so an idx outside the list marks no badge.
 */
@Composable
fun ItemTabs(items: ChannelCarousel, idx: Int) {
    BasicText(
        stringResource(R.string.mv_item_step),
        style = TextStyle(
            color = HeadingText,
            fontSize = 22.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = HeadingFont,
        ),
    )
    Spacer(Modifier.height(14.dp))
    Column(
        verticalArrangement = Arrangement.spacedBy(9.dp),
    ) {
        items.forEachIndexed { i, item ->
            DrawLabelBadge(item.label, i == idx, false)
        }
    }
}

// A reminder card: start time and day, the channel logo (or its short name), the title
// with a channel/count line under it, and a trailing icon.
@Composable
fun ItemCard(
    ch: ReminderEntry,
    focusRequester: FocusRequester,
    onClick: () -> Unit,
) {
    // Starts unfocused and is flipped only by the onFocusChanged callback below; it selects both
    // the background and the border.
    var focused by remember { mutableStateOf(false) }
    val emit = LocalAction.current
    val context = LocalContext.current
    val shape = RoundedCornerShape(18.dp)
    // Time of day in the system 12/24h preference, formatted once per start time.
    val timeLabel = remember(ch.startTime) {
        // Date takes milliseconds, so startTime is read as seconds and scaled by 1000.
        android.text.format.DateFormat.getTimeFormat(context)
            .format(java.util.Date(1000 * ch.startTime))
    }
    // Today (evening from 17:00), tomorrow, else a short localized weekday and date.
    val cal = java.util.Calendar.getInstance().apply { timeInMillis = ch.startTime * 1000 }
    // These calendars are rebuilt on every recomposition rather than remembered, so the day label
    // follows the clock at the time of composition.
    val now = java.util.Calendar.getInstance()
    // A clone is shifted so that now stays unchanged; adding a day can cross a year end (31
    // December to 1 January), which is why the checks compare YEAR as well as DAY_OF_YEAR.
    val tomorrow = (now.clone() as java.util.Calendar).apply { add(java.util.Calendar.DAY_OF_YEAR, 1) }
    val dayLabel = when {
        // Example: a start today at 18:30 has HOUR_OF_DAY 18, which is at least 17, so the evening
        // string is used; a start at 16:59 gets the plain today string.
        cal[java.util.Calendar.YEAR] == now[java.util.Calendar.YEAR] &&
                cal[java.util.Calendar.DAY_OF_YEAR] == now[java.util.Calendar.DAY_OF_YEAR] ->
            if (cal[java.util.Calendar.HOUR_OF_DAY] >= 17) stringResource(R.string.mv_today_evening)
            else stringResource(R.string.mv_today)
        cal[java.util.Calendar.YEAR] == tomorrow[java.util.Calendar.YEAR] &&
                cal[java.util.Calendar.DAY_OF_YEAR] == tomorrow[java.util.Calendar.DAY_OF_YEAR] ->
            stringResource(R.string.mv_tomorrow)
        else -> {
            // Uses the first configured locale and falls back to Locale.getDefault when none comes
            // back; the "EEEdMMM" skeleton is put into that locale's own field order.
            val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0]
            android.text.format.DateFormat.format(
                android.text.format.DateFormat.getBestDateTimePattern(locale ?: Locale.getDefault(), "EEEdMMM"),
                cal,
            ).toString()
        }
    }
    // A blank channel name counts as missing, so it is left out of the info line.
    val chTitle = ch.channelName?.takeIf { it.isNotBlank() }
    // A count of 0 uses the default string; any other count picks the plural form for that number
    // and also fills it in as the format argument, e.g. 3 picks the form for 3 and shows 3.
    val capture = if (ch.count == 0) stringResource(R.string.mv_record_capture_default)
    else pluralStringResource(R.plurals.mv_record_capture_hh_mm, ch.count, ch.count)
    // capture is never null, so info is at least the capture text; with no channel name it appears
    // alone, without the " · " separator.
    val info = listOfNotNull(chTitle, capture).joinToString(" · ")

    // Clip comes before background so the focus tint follows the rounded corners, and padding
    // comes last so the press area and border surround the content.
    Row(
        Modifier
            .fillMaxWidth()
            .clip(shape)
            .focusRequester(focusRequester)
            .onFocusChanged {
                focused = it.isFocused
                // Only gaining focus emits; losing focus updates the flag and sends nothing.
                if (it.isFocused) emit(focusRequester)
            }
            .background(if (focused) Color(0x0DFFFFFF) else Color.Transparent)
            .border(if (focused) 1.5.dp else 1.dp, if (focused) FocusBorder else Color.Transparent, shape)
            .miniPress(onClick)
            .padding(horizontal = 26.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(22.dp),
    ) {
        // The fixed 150 dp width for time and day keeps the logo tiles in the same column across
        // cards.
        Column(
            Modifier.width(150.dp),
        ) {
            Text(
                timeLabel,
                color = TextBright,
                fontSize = 25.sp,
                fontWeight = FontWeight.Black,
                fontFamily = BodyFont,
            )
            Text(
                dayLabel,
                color = TextSubtle,
                fontSize = 15.sp,
                fontFamily = BodyFont,
            )
        }
        // Fixed 92 by 56 dp tile; when the logo URL is missing or blank, the fallback text is the
        // channel name (or "TV" when it is null), trimmed, cut to 6 characters and uppercased,
        // e.g. "Sport Plus" becomes "SPORT ".
        Box(
            Modifier.size(92.dp, 56.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(TileBackground)
                .border(1.dp, TileBorder, RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // Without a logo the tile shows the first letters of the channel name.
            ch.logoUrl?.takeIf { it.isNotBlank() }?.let {
                AsyncImage(
                    model = ch.logoUrl,
                    contentDescription = null,
                    modifier = Modifier.padding(6.dp).fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
            }
                ?: Text(
                    (ch.channelName ?: "TV").trim().take(6).uppercase(),
                    color = HeadingText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = BodyFont,
                    maxLines = 1,
                )
        }
        // Weight 1 gives this column the width left after the fixed parts, so long titles are cut
        // off with an ellipsis instead of pushing the trailing icon out.
        Column(Modifier.weight(1f)) {
            // A blank title falls back to channelName, which is not checked for blank here; only a
            // null name reaches the unnamed string.
            Text(
                ch.title?.takeIf { it.isNotBlank() } ?: ch.channelName ?: stringResource(R.string.mv_channel_unnamed),
                color = TextBright,
                fontSize = 21.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = BodyFont,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                info,
                modifier = Modifier.padding(top = 3.dp),
                color = TextSubtle,
                fontSize = 15.sp,
                fontFamily = BodyFont,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // Decorative icon with no content description.
        Icon(
            CardTrailingIcon,
            null,
            Modifier.size(26.dp),
            tint = AccentColor,
        )
    }
}

/**
 * Shows the given title uppercased in the accent colour, with extra letter spacing, as a label
 * above a group of cards.
 */
@Composable
fun SectionHeader(title: String) {
    Text(
        title.uppercase(),
        modifier = Modifier.padding(start = 26.dp, top = 22.dp, bottom = 8.dp),
        color = AccentColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.Black,
        fontFamily = BodyFont,
        letterSpacing = 1.4.sp,
    )
}

/**
 * A tile of 184 by 268 dp by default that the user can focus and press to call onDialog; the size
 * can be changed so it matches neighbouring cards.
 */
@Composable
fun EmptyState(
    onDialog: () -> Unit,
    modifier: Modifier = Modifier,
    width: Dp = 184.dp,
    height: Dp = 268.dp,
) {
    var focused by remember { mutableStateOf(false) }
    // onFocusChanged sits before focusable in the chain so it sees the focus of that focusable,
    // and indicator reads the resulting flag on the next recomposition.
    Column(
        modifier
            .width(width)
            .height(height)
            .onFocusChanged { focused = it.isFocused }
            .indicator(focused, RoundedCornerShape(14.dp), boost = true)
            .focusable()
            .miniPress(onDialog),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Icon(
            EmptyStateIcon,
            null,
            Modifier.size(40.dp),
            tint = AccentColor,
        )
        Spacer(Modifier.height(10.dp))
        Text(
            stringResource(R.string.mv_calendar_empty),
            color = TextBright,
            fontSize = 16.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = HeadingFont,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            stringResource(R.string.mv_set_reminder),
            color = TextDim,
            fontSize = 13.sp,
            fontFamily = HeadingFont,
        )
    }
}

// An endlessly turning arc, one full turn every 900 ms.
@Composable
fun LoadingSpinner(size: Dp = 44.dp) {
    // Linear easing turns the angle at a steady rate from 0 to 360, then it restarts at 0; since 0
    // and 360 point the same way, the restart does not show.
    val angle = rememberInfiniteTransition("mvSpin").animateFloat(
        0f,
        360f,
        infiniteRepeatable(tween(900, easing = LinearEasing)),
        label = "angle",
    )
    // The arc covers 270 of the 360 degrees and leaves a 90 degree gap that turns with startAngle;
    // the 4 dp stroke is converted to pixels for the current density.
    Canvas(Modifier.size(size)) {
        drawArc(
            color = AccentColor,
            startAngle = angle.value,
            sweepAngle = 270f,
            useCenter = false,
            style = Stroke(width = 4.dp.toPx(), cap = StrokeCap.Round),
        )
    }
}
