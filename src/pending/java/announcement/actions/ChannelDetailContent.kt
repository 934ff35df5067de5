/*
 * Draws the detail screen for one announcement event inside a Box. It checks uiState's loading
 * flag first, then its error flag and whether both announcement and event are present, and only
 * when all pass does it build a fixed-height header above a scrolling list. The header takes the
 * event's title, falling back to the announcement's, and a meta line assembled from formatDate's
 * output and the venue. The list rows come from a ChannelTabAction built once per set of remember
 * keys and are shown in a LazyColumn driven by the caller's controller, so scroll position is
 * owned outside this class.
 */
package announcement.actions

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.announcement.Announcement
import app.announcement.AnnouncementEvent
import app.announcement.ReminderOption
import app.announcement.ResolvedBroadcastChannel
import app.theme.Accent
import app.theme.Background
import app.theme.BodyFont
import app.theme.DisplayFont
import app.theme.TextPrimary
import app.ui.MessagePanel
import coil.compose.AsyncImage
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Broadcast detail pane: a loading or unavailable message, or a hero header
 * (image, title, schedule/venue line, LIVE badge) above the action list.
 */
internal class ChannelDetailContent(
    private val announcement: Announcement?,
    private val event: AnnouncementEvent?,
    private val uiState: MutableState<PpvDetailsState>,
    private val controller: LazyListState,
    private val channels: List<Any>,
    private val context: Context,
    private val refreshState: MutableState<Boolean>,
    private val isHighlighted: Boolean,
    private val tabs: List<ResolvedBroadcastChannel>,
    private val tabIndex: MutableIntState,
    private val channel: ResolvedBroadcastChannel?,
    private val actions: List<ReminderOption>,
    private val favoriteState: MutableIntState,
) {

    @Composable
    operator fun invoke(scope: BoxScope) {
        // Loading is checked before errors, so a state that is both loading and errored shows the
        // loading message; each early return skips the header and the list entirely.
        if (uiState.value.isLoading) {
            MessagePanel(stringResource(2131689518))
            return
        }
        // The null check below narrows these local copies, so the rest of the method uses a and e
        // as non-null values.
        val a = announcement
        val e = event
        // Any one of three conditions shows the unavailable message: the error flag is set, the
        // announcement is null, or the event is null.
        if (uiState.value.hasError || a == null || e == null) {
            MessagePanel(stringResource(2131689528))
            return
        }

        Column(modifier = Modifier.fillMaxSize()) {
            // Children of this Box are stacked in declaration order: image, then gradient, then
            // text, with each later child drawn over the earlier ones.
            Box(modifier = Modifier.fillMaxWidth().height(360.dp)) {
                val imageUrl = a.imageUrl
                // A null, empty or whitespace-only URL skips the image, so only the gradient shows
                // over the background.
                if (!imageUrl.isNullOrBlank()) {
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                }
                // Darkens the image towards the bottom so the header text stays readable.
                Box(
                    modifier = Modifier.fillMaxSize().background(
                        Brush.verticalGradient(
                            0f to Color(0x33000000),
                            0.55f to Color(0xCC05070C),
                            1f to Background,
                        )
                    )
                )
                // The text block is anchored to the bottom-left of the header, and its 64 dp
                // horizontal inset matches the list's 64 dp padding below so the two line up.
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(horizontal = 64.dp, vertical = 24.dp)
                ) {
                    // A null or blank event title falls back to the announcement title, so an
                    // event title of "  " shows a.title instead.
                    val title = e.title.let { if (it.isNullOrBlank()) a.title else it }
                    BasicText(
                        text = title,
                        style = TextStyle(
                            color = TextPrimary,
                            fontSize = 40.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = DisplayFont,
                        ),
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // Joins the date and venue with a spaced middle dot only when both are
                    // present: date plus venue "Arena" gives "<date> <zone>  ·  Arena", venue
                    // alone gives "Arena", and a null start time or a failed format leaves only
                    // the venue.
                    val metaLine = buildString {
                        val ts = e.startsAt
                        if (ts != null) {
                            val date = formatDate(ts, e.timeZone)
                            if (date != null) append(date)
                        }
                        val city = e.venue
                        if (!city.isNullOrBlank()) {
                            // isNotEmpty refers to the StringBuilder here, so the separator
                            // appears only after a date has been appended.
                            if (isNotEmpty()) append("  ·  ")
                            append(city)
                        }
                    }
                    // The meta text and the LIVE badge share this row, and either one may be
                    // absent.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        if (metaLine.isNotBlank()) {
                            BasicText(
                                text = metaLine,
                                style = TextStyle(
                                    color = Accent,
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = BodyFont,
                                ),
                            )
                        }
                        if (e.isLive) {
                            // The gap is added only when text comes before the badge, so a live
                            // event with no meta line has its badge flush at the start of the row.
                            if (metaLine.isNotBlank()) {
                                Spacer(modifier = Modifier.width(14.dp))
                            }
                            Box(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(6.dp))
                                    .background(Color(0xFFFF4D4D))
                                    .padding(horizontal = 9.dp, vertical = 3.dp)
                            ) {
                                BasicText(
                                    text = stringResource(2131689517),
                                    style = TextStyle(
                                        color = Color.White,
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.Bold,
                                        fontFamily = BodyFont,
                                    ),
                                )
                            }
                        }
                    }
                }
            }

            // The ChannelTabAction is rebuilt only when one of these keys changes. The state
            // holders are compared as objects, so a new value inside uiState, refreshState,
            // tabIndex or favoriteState does not trigger a rebuild; only a different holder does.
            val content = remember(
                channels, uiState, context, refreshState, isHighlighted,
                tabs, tabIndex, channel, actions, favoriteState,
            ) {
                ChannelTabAction(
                    channels,
                    context,
                    tabs,
                    channel,
                    actions,
                    uiState,
                    refreshState,
                    tabIndex,
                    isHighlighted,
                    favoriteState,
                )
            }
            // The list fills the space left under the 360 dp header, and its 48 dp bottom padding
            // keeps the last row clear of the screen edge when scrolled to the end.
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(horizontal = 64.dp),
                state = controller,
                contentPadding = PaddingValues(top = 4.dp, bottom = 48.dp),
                verticalArrangement = Arrangement.spacedBy(9.dp),
                content = content,
            )
        }
    }

    /**
     * Formats [seconds] in [tzName] (UTC when blank or unknown) followed by the
     * zone name; null when formatting fails.
     */
    private fun formatDate(seconds: Long, tzName: String): String? = runCatching {
        // Locale.US fixes English day and month names and the AM/PM marker whatever the device
        // locale is; the pattern yields a full weekday, short month, day, then 12-hour time.
        val fmt: DateFormat = SimpleDateFormat("EEEE, MMM d · h:mm a", Locale.US)
        // A blank zone becomes "UTC", and that same string is appended as the suffix.
        val zone = if (tzName.isBlank()) "UTC" else tzName
        // TimeZone.getTimeZone returns GMT for an ID it does not recognise instead of throwing,
        // while the appended suffix still shows the name that was passed in.
        fmt.timeZone = runCatching { TimeZone.getTimeZone(zone) }.getOrDefault(TimeZone.getTimeZone("UTC"))
        // Seconds are scaled to milliseconds for Date, so 1_700_000_000 becomes 1_700_000_000_000
        // ms.
        fmt.format(Date(seconds * 1000L)) + " " + zone
    }.getOrNull()
}
