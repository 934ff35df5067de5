/*
 * Draws the player overlay's panels for the next-up, finished and still-watching states in Jetpack
 * Compose. ContentByState picks one panel from the overlay mode and passes on only the titles,
 * playback position and callbacks that panel reads. ProgressRow, MediaDetails and QuantityOptions
 * are BoxScope extensions, so they must be called inside a Box, whose alignment they use to place
 * their layers. Each panel ends in two PrimaryActionButtons wired to onFirst and onSecond, and the
 * integer focus decides which of them is drawn as selected. MediaHeader, SectionHeader,
 * ProgressBadge and MediaBadgeText are shared pieces, and the top-level shape and colors make the
 * three cards look alike.
 */
package app.player.ui3

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.data.model.Episode
import app.player2.FinishedCounts
import app.player2.NextUp
import app.player2.PlayerOverlayMode
import app.player2.StillWatching
import app.ui.components.PrimaryActionButton
import app.ui.theme.Accent
import app.ui.theme.BodyFont
import app.ui.theme.FUTURA
import app.ui.theme.TextPrimary
import app.ui.theme.TextSecondary
import app.ui.theme.TextTertiary
import coil.compose.AsyncImage

/**
 * Draws a 46dp ring with the count centered on it. For example, a count of 6 gives 6 / 15 = 0.4 of
 * the ring, 15 or more fills it, and zero or a negative count leaves it empty.
 */
@Composable
internal fun ProgressBadge(count: Int)
{
    // Ring fraction for a count out of 15.
    val remainingArc = count.toFloat()
        .div(15)
        .coerceIn(0f, 1f)
    Box(
        modifier = Modifier.size(46.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Keyed on the fraction, so the same drawer instance is reused across recompositions until
        // the count changes the arc.
        val ring = remember(remainingArc) {
            ProgressRingDrawer(remainingArc)
        }
        // The Canvas fills the 46dp box, and the Text declared after it is drawn on top of the
        // ring.
        Canvas(
            modifier = Modifier.fillMaxSize(),
            onDraw = ring,
        )
        Text(
            text = count.toString(),
            color = TextPrimary,
            fontSize = 17.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = FUTURA,
        )
    }
}

/**
 * Dispatches on the concrete overlay mode. A panel that does not use a parameter does not receive
 * it: FinishedCounts gets neither mediaTitle nor playback times, and StillWatching gets no
 * playback times.
 */
@Composable
internal fun BoxScope.ContentByState(
    mode: PlayerOverlayMode,
    containerTitle: String?,
    mediaTitle: String?,
    focus: Int,
    position: Long,
    duration: Long,
    onFirst: () -> Unit,
    onSecond: () -> Unit,
)
{
    when (mode)
    {
        is NextUp -> ProgressRow(
            mode = mode,
            containerTitle = containerTitle,
            mediaTitle = mediaTitle,
            focus = focus,
            position = position,
            duration = duration,
            onFirst = onFirst,
            onSecond = onSecond,
        )

        is FinishedCounts -> QuantityOptions(
            mode = mode,
            containerTitle = containerTitle,
            focus = focus,
            onFirst = onFirst,
            onSecond = onSecond,
        )

        is StillWatching -> MediaDetails(
            mode = mode,
            containerTitle = containerTitle,
            mediaTitle = mediaTitle,
            focus = focus,
            onFirst = onFirst,
            onSecond = onSecond,
        )
    }
}

/**
 * Sizes a rounded thumbnail from plain float dp values and can overlay a runtime label in its
 * bottom-end corner. ProgressRow calls it large with the badge, and MediaDetails calls it small
 * without one.
 */
@Composable
internal fun MediaHeader(
    episode: Episode,
    title: String?,
    thumbnailWidth: Float,
    thumbnailHeight: Float,
    corner: Float,
    badge: Boolean,
)
{
    // The same shape is used for both clip and border, so the outline follows the rounded corners
    // of the clipped image.
    val shape = RoundedCornerShape(corner.dp)
    Box(
        modifier = Modifier
            .size(width = thumbnailWidth.dp, height = thumbnailHeight.dp)
            .clip(shape)
            .background(Color(0xFF1A2A44))
            .border(1.dp, Color(0x1AFFFFFF), shape),
    ) {
        // Falls back to the given image when the episode has none.
        val source = episode.imageUrl ?: title
        // When both sources are null, no image is requested and only the dark fill and border
        // show.
        if (source != null)
        {
            // Crop scales the image to cover the whole box and cuts off whatever overflows, so any
            // aspect ratio fills the thumbnail.
            AsyncImage(
                model = source,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
        if (badge)
        {
            // The label appears only when badge is true and MediaBadgeText returns a value, which
            // means a runtime of at least one whole minute.
            episode.MediaBadgeText()?.let { label ->
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(10.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color(0x9E000000))
                        .padding(horizontal = 9.dp, vertical = 4.dp),
                ) {
                    Text(
                        text = label,
                        color = TextPrimary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = BodyFont,
                    )
                }
            }
        }
    }
}

/**
 * Stacks three layers at the bottom of the parent Box, in order: a gradient scrim, a
 * time-and-progress row, and the next-up card. Later children draw above earlier ones. The card's
 * 92dp bottom padding lifts it clear of the bar row, which sits 40dp from the bottom.
 */
@Composable
internal fun BoxScope.ProgressRow(
    mode: NextUp,
    containerTitle: String?,
    mediaTitle: String?,
    focus: Int,
    position: Long,
    duration: Long,
    onFirst: () -> Unit,
    onSecond: () -> Unit,
)
{
    // Button labels are read through the Context with getString, while the other texts use
    // stringResource.
    val context = LocalContext.current
    // Bottom scrim behind the playback bar.
    Box(
        modifier = Modifier
            .align(Alignment.BottomStart)
            .fillMaxWidth()
            .height(520.dp)
            .background(
                brush = Brush.verticalGradient(
                    listOf(Color.Transparent, Color(0x8C050704), Color(0xF0050704)),
                ),
            ),
    )
    // Elapsed time on the left, a track that stretches in the middle, and remaining time on the
    // right.
    Row(
        modifier = Modifier
            .align(Alignment.BottomStart)
            .fillMaxWidth()
            .padding(start = 60.dp, end = 60.dp, bottom = 40.dp),
        horizontalArrangement = Arrangement.spacedBy(18.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        var progress = 0f
        // A zero or negative duration keeps the bar empty instead of dividing by it. For example,
        // position 30000 with duration 120000 gives 0.25, so a quarter of the track is filled.
        if (duration > 0L)
        {
            progress = (position.toFloat() / duration).coerceIn(0f, 1f)
        }
        Text(
            text = formatPlaybackTime(position),
            color = secondaryTextColor,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = BodyFont,
        )
        // A weight of 1 gives the track all the width left over after the two time labels have
        // been measured.
        Box(
            modifier = Modifier
                .weight(weight = 1f, fill = true)
                .height(4.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(color = Color(0x2EFFFFFF)),
        ) {
            // Fills the computed fraction of the track's width with the accent color.
            Box(
                modifier = Modifier
                    .fillMaxWidth(progress)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(2.dp))
                    .background(color = Accent),
            )
        }
        // The remaining time is clamped at zero, so a position past the duration shows a minus
        // sign followed by formatted zero instead of a negative time.
        Text(
            text = "-" + formatPlaybackTime((duration - position).coerceAtLeast(0L)),
            color = secondaryTextColor,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = BodyFont,
        )
    }
    Column(
        modifier = Modifier
            .align(Alignment.BottomEnd)
            .padding(end = 60.dp, bottom = 92.dp)
            .width(680.dp)
            .clip(cardShape)
            .background(surfaceColor)
            .border(1.dp, borderColor, cardShape)
            .padding(
                start = 30.dp,
                top = 28.dp,
                end = 30.dp,
                bottom = 30.dp,
            ),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SectionHeader(stringResource(R.string.player_next_up))
            // The remaining-count label and badge appear only when the mode carries a count, which
            // is converted to Int for ProgressBadge.
            mode.count
                ?.toInt()
                ?.let { remaining ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(R.string.player_remaining_episodes_label),
                            color = TextSecondary,
                            fontSize = 15.sp,
                            fontFamily = BodyFont,
                        )
                        ProgressBadge(count = remaining)
                    }
                }
        }
        Row(
            modifier = Modifier.padding(top = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(22.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The large thumbnail is 236 by 133 dp, with the runtime badge turned on.
            MediaHeader(
                episode = mode.episode,
                title = mediaTitle,
                thumbnailWidth = 236f,
                thumbnailHeight = 133f,
                corner = 14f,
                badge = true,
            )
            Column(
                modifier = Modifier.weight(weight = 1f, fill = true),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Formats the season and episode number into the labeled string, then uppercases
                // the whole result.
                Text(
                    text = stringResource(
                        R.string.next_episode_labeled,
                        mode.episode.season,
                        mode.episode.number,
                    ).uppercase(),
                    color = TextSecondary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = BodyFont,
                    letterSpacing = 0.6.sp,
                )
                Text(
                    text = mode.episode.title,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = TextPrimary,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FUTURA,
                )
                // The container line is omitted entirely when there is no container title, and the
                // column's 6dp spacing closes up around the gap.
                containerTitle?.let { it ->
                    Text(
                        text = it,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = secondaryTextColor,
                        fontSize = 15.sp,
                        fontFamily = BodyFont,
                    )
                }
                // The plot is capped at two lines and is skipped when the episode has none.
                mode.episode.plot?.let { it ->
                    Text(
                        text = it,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        color = TextTertiary,
                        fontSize = 14.sp,
                        fontFamily = BodyFont,
                        lineHeight = 21.sp,
                    )
                }
            }
        }
        Row(
            modifier = Modifier.padding(top = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Focus 0 marks this filled button as selected. Any focus value other than 0 or 1
            // leaves both buttons unselected.
            PrimaryActionButton(
                text = context.getString(R.string.player_play_next_label),
                selected = focus == 0,
                filled = true,
                onClick = onFirst,
            )
            // The label depends on whether the mode has a count: cancel when it does, close when
            // it is null. Either way the button triggers the same onSecond callback.
            PrimaryActionButton(
                text = context.getString(
                    if (mode.count != null) R.string.player_cancel_label
                    else R.string.player_close_label
                ),
                selected = focus == 1,
                filled = false,
                onClick = onSecond,
            )
        }
    }
}

/**
 * Dims the whole screen and centers a card asking whether to keep watching. The card shows
 * progressPercent inside a formatted sentence and summarizes the current episode.
 */
@Composable
internal fun BoxScope.MediaDetails(
    mode: StillWatching,
    containerTitle: String?,
    mediaTitle: String?,
    focus: Int,
    onFirst: () -> Unit,
    onSecond: () -> Unit,
)
{
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .width(660.dp)
                .clip(cardShape)
                .background(surfaceColor)
                .border(1.dp, borderColor, cardShape)
                .padding(
                    start = 40.dp,
                    top = 40.dp,
                    end = 40.dp,
                    bottom = 36.dp,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.player_do_you_want_to_still_continue_watching_of),
                color = TextPrimary,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FUTURA,
            )
            // progressPercent is inserted as the format argument of the string resource, so its
            // formatting depends on that resource.
            Text(
                text = stringResource(
                    R.string.player_you_have_progressed_already_percent,
                    mode.progressPercent,
                ),
                modifier = Modifier.padding(top = 12.dp),
                color = TextSecondary,
                fontSize = 17.sp,
                fontFamily = BodyFont,
                textAlign = TextAlign.Center,
                lineHeight = 26.sp,
            )
            Row(
                modifier = Modifier
                    .padding(top = 26.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color(0x0DFFFFFF))
                    .border(1.dp, Color(0x14FFFFFF), RoundedCornerShape(16.dp))
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The small thumbnail is 120 by 68 dp and has no badge, because the runtime
                // already appears in the metadata line below the title.
                MediaHeader(
                    episode = mode.episode,
                    title = mediaTitle,
                    thumbnailWidth = 120f,
                    thumbnailHeight = 68f,
                    corner = 10f,
                    badge = false,
                )
                Column(
                    modifier = Modifier.weight(weight = 1f, fill = true),
                ) {
                    SectionHeader(
                        text = stringResource(R.string.player_current_episode_label),
                        fontSize = 12.sp,
                    )
                    Text(
                        text = mode.episode.title,
                        modifier = Modifier.padding(top = 3.dp),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = TextPrimary,
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FUTURA,
                    )
                    // Null parts are dropped before joining with a middle dot. For example, with
                    // no container title and a runtime under a minute, only the season-and-number
                    // label remains, with no separator.
                    Text(
                        text = listOfNotNull(
                            containerTitle,
                            stringResource(
                                R.string.next_episode_labeled,
                                mode.episode.season,
                                mode.episode.number,
                            ),
                            mode.episode.MediaBadgeText(),
                        ).joinToString(" \u00b7 "),
                        modifier = Modifier.padding(top = 2.dp),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = TextTertiary,
                        fontSize = 14.sp,
                        fontFamily = BodyFont,
                    )
                }
            }
            Row(
                modifier = Modifier.padding(top = 28.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Focus 0 selects continue and focus 1 selects close.
                PrimaryActionButton(
                    text = context.getString(R.string.continue_watching),
                    selected = focus == 0,
                    filled = true,
                    onClick = onFirst,
                )
                PrimaryActionButton(
                    text = context.getString(R.string.player_close_label),
                    selected = focus == 1,
                    filled = false,
                    onClick = onSecond,
                )
            }
        }
    }
}

/**
 * Centers a card over a dimmed screen that reports how many episodes and seasons were finished. It
 * offers close as the first button and still-watching as the second.
 */
@Composable
internal fun BoxScope.QuantityOptions(
    mode: FinishedCounts,
    containerTitle: String?,
    focus: Int,
    onFirst: () -> Unit,
    onSecond: () -> Unit,
)
{
    // The Resources object is needed for getQuantityString, which picks the plural form that
    // matches each count.
    val resources = LocalContext.current.resources
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier
                .width(660.dp)
                .clip(cardShape)
                .background(surfaceColor)
                .border(1.dp, borderColor, cardShape)
                .padding(
                    start = 40.dp,
                    top = 40.dp,
                    end = 40.dp,
                    bottom = 36.dp,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            SectionHeader(stringResource(R.string.finished_item))
            // Uses the title template with containerTitle when one is present, and the fallback
            // title otherwise. Because let is inline, stringResource may be called inside its
            // lambda.
            Text(
                text = containerTitle?.let {
                    stringResource(R.string.player_finished_title, it)
                } ?: stringResource(R.string.player_finished_fallback_title),
                modifier = Modifier.padding(top = 12.dp),
                color = TextPrimary,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FUTURA,
                textAlign = TextAlign.Center,
            )
            // Each count is formatted with the plural form its value calls for under the current
            // locale's rules, so in English an episodeCount of 1 and of 5 use different forms.
            // Both results are then inserted into the summary string.
            Text(
                text = stringResource(
                    R.string.player_finished_summary,
                    resources.getQuantityString(
                        R.plurals.player_episode_count,
                        mode.episodeCount,
                        mode.episodeCount,
                    ),
                    resources.getQuantityString(
                        R.plurals.player_season_count,
                        mode.seasonCount,
                        mode.seasonCount,
                    ),
                ),
                modifier = Modifier.padding(top = 12.dp),
                color = TextSecondary,
                fontSize = 17.sp,
                fontFamily = BodyFont,
                textAlign = TextAlign.Center,
                lineHeight = 26.sp,
            )
            Row(
                modifier = Modifier.padding(top = 30.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // In this panel onFirst is the close action, while in MediaDetails onFirst is
                // continue. The meaning of each callback therefore depends on the mode.
                PrimaryActionButton(
                    text = resources.getString(R.string.player_close_label),
                    selected = focus == 0,
                    filled = true,
                    onClick = onFirst,
                )
                PrimaryActionButton(
                    text = resources.getString(R.string.player_still_watching),
                    selected = focus == 1,
                    filled = false,
                    onClick = onSecond,
                )
            }
        }
    }
}

/**
 * Uppercases the text and draws it in the accent color with wide letter spacing. It defaults to
 * 13sp, and MediaDetails passes 12sp.
 */
@Composable
internal fun SectionHeader(
    text: String,
    fontSize: TextUnit = 13.sp,
)
{
    Text(
        text = text.uppercase(),
        color = Accent,
        fontSize = fontSize,
        fontWeight = FontWeight.ExtraBold,
        fontFamily = BodyFont,
        letterSpacing = 1.6.sp,
    )
}

// Runtime in whole minutes, or null when under a minute.
@Composable
internal fun Episode.MediaBadgeText(): String?
{
    // The minutes are truncated toward zero. For example, 125 seconds gives 2, and 59 seconds
    // gives 0, which the takeIf turns into null.
    val minutes = (durationSeconds / 60).toInt()
    return minutes
        .takeIf { it > 0 }
        ?.let { stringResource(R.string.player_minutes_short, it) }
}

/**
 * The card shape, surface and border values are shared by the cards in ProgressRow, MediaDetails
 * and QuantityOptions, so the three panels match.
 */
internal val cardShape = RoundedCornerShape(24.dp)
internal val surfaceColor = Color(0xF0111827)
internal val borderColor = Color(0x1FFFFFFF)
/**
 * Used as the full-screen dim behind the centered cards in MediaDetails and QuantityOptions.
 */
internal val backgroundColor = Color(0xA8000000)
/**
 * Used for the time labels and the container title in ProgressRow.
 */
internal val secondaryTextColor = Color(0xFFC9CDD6)
