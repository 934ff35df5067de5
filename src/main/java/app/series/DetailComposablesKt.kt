/*
 * Compose building blocks for a focus-driven series detail screen, plus the screen that puts them
 * together. Each card, button and chip keeps its own remembered focus flag, set from
 * onFocusChanged, and that flag drives its animated scale, border width, border color, fill and
 * text color. DetailScreen collects the view model's state flows and derives the selected season's
 * episodes and a Person list from the cast. It hands all of this to SeriesDetailContent and moves
 * focus to the episode row when the season or its episodes change. formatVotes turns a raw count
 * into a short label.
 */
package app.series

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.data.model.Download
import app.data.model.Episode
import app.data.model.Person
import app.download.ui.DownloadProgress
import app.ui.icons.AppIcons
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import coil.compose.SubcomposeAsyncImage
import java.util.Locale

/** Text style with a soft dark drop shadow. */
val defaultTextStyle = TextStyle(
    shadow = Shadow(color = Color(0xE6000000), offset = Offset(0f, 2f), blurRadius = 12f),
)

/**
 * The icon tint can be overridden, but the label color depends only on primary, and enabled
 * reaches only clickable, so a disabled button looks the same as an enabled one.
 */
@Composable
fun ActionButton(
    text: String,
    icon: ImageVector,
    primary: Boolean,
    modifier: Modifier = Modifier,
    tint: Color? = null,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // Remembered per call site, so the flag resets to false if the button leaves the composition
    // and comes back.
    var focused by remember { mutableStateOf(false) }
    // Animates between 1 and 1.04 instead of snapping, so focus moves look smooth.
    val scale by animateFloatAsState(if (focused) 1.04f else 1f, label = "btnScale")
    val shape = RoundedCornerShape(14.dp)
    // onFocusChanged sits before clickable because it reports the focus of the focus targets after
    // it in the chain, and clickable is what makes the row focusable. The padding comes after
    // clickable, so the padded area is also clickable.
    Row(
        modifier = modifier
            .height(60.dp)
            .scale(scale)
            .onFocusChanged { focused = it.isFocused }
            .clip(shape)
            .background(if (primary) AppColors.Accent else Color(if (focused) 0x33FFFFFF else 0x1FFFFFFF))
            .border(
                if (focused) 3.dp else 1.dp,
                if (focused) {
                    // A primary button is already filled with Accent, so an Accent border would
                    // not show against it; TextPrimary is used there instead.
                    if (primary) AppColors.TextPrimary else AppColors.Accent
                } else {
                    Color(0x2EFFFFFF)
                },
                shape,
            )
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 28.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = tint ?: if (primary) AppColors.OnAccent else AppColors.TextPrimary,
        )
        Text(
            text = text,
            color = if (primary) AppColors.OnAccent else AppColors.TextPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.Body,
        )
    }
}

/**
 * Only the thumbnail box is scaled. The title and duration below keep their size, so focusing a
 * card does not shift the text of neighboring cards.
 */
@Composable
fun EpisodeCard(
    episode: Episode,
    fallbackImageUrl: String?,
    progress: Float?,
    download: Download?,
    onFocused: () -> Unit,
    onClick: () -> Unit,
) {
    var focused by remember { mutableStateOf(false) }
    val scale by animateFloatAsState(if (focused) 1.05f else 1f, label = "epScale")
    Column(
        Modifier
            .width(300.dp)
            .onFocusChanged {
                focused = it.isFocused
                // Fires each time the card gains focus and never on loss, so returning to the same
                // card calls onFocused again.
                if (it.isFocused) onFocused()
            }
            .clickable(onClick = onClick)
    ) {
        val shape = RoundedCornerShape(14.dp)
        Box(
            Modifier
                .size(300.dp, 168.dp)
                .scale(scale)
                .clip(shape)
                .background(Color(0xFF141821))
                .border(
                    if (focused) 2.5.dp else 1.dp,
                    if (focused) AppColors.Accent else Color(0x1AFFFFFF),
                    shape,
                )
        ) {
            // The fallback applies only when imageUrl is null. A non-null blank imageUrl is kept
            // and then fails the blank check, leaving just the dark background.
            val imagePath = episode.imageUrl ?: fallbackImageUrl
            if (!imagePath.isNullOrBlank()) {
                // The empty loading and error slots draw nothing, so the dark box background shows
                // until the image arrives or if it fails.
                SubcomposeAsyncImage(
                    model = imagePath,
                    contentDescription = episode.title,
                    modifier = Modifier.fillMaxSize(),
                    loading = {},
                    error = {},
                    contentScale = ContentScale.Crop,
                )
            }
            Box(
                Modifier
                    .align(Alignment.TopStart)
                    .padding(10.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(Color(0x99000000))
                    .padding(horizontal = 9.dp, vertical = 3.dp)
            ) {
                Text(
                    text = "E${episode.number}",
                    color = AppColors.TextPrimary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.Body,
                )
            }
            // The download badge sits top-right, opposite the episode number badge, and appears
            // only when a Download is present.
            if (download != null) DownloadProgress(download, Modifier.align(Alignment.TopEnd).padding(10.dp))
            // The play circle appears only on the focused card, so at most one card in a row shows
            // it while focus stays there.
            if (focused) {
                Box(
                    Modifier
                        .align(Alignment.Center)
                        .size(50.dp)
                        .clip(CircleShape)
                        .background(AppColors.Accent),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = AppIcons.Play,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = AppColors.OnAccent,
                    )
                }
            }
            // A null progress hides both bars, while 0 still shows the empty track. The fill takes
            // the fraction of the card width, e.g. 0.25 fills 75dp of 300dp.
            progress?.let {
                Box(
                    Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth()
                        .height(4.dp)
                        .background(Color(0x59000000))
                )
                Box(
                    Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth(it)
                        .height(4.dp)
                        .background(AppColors.Accent)
                )
            }
        }
        Text(
            text = episode.title,
            modifier = Modifier.padding(top = 12.dp),
            color = if (focused) AppColors.TextPrimary else Color(0xFFE7E9ED),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.Heading,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = defaultTextStyle,
        )
        // Integer division truncates: 3725 s gives m=62, h=1, shown as "1h 2m"; 150 s gives "2m";
        // anything from 1 to 59 s gives "0m". Zero or negative durations hide the line.
        if (episode.durationSec > 0) {
            val m = episode.durationSec / 60
            val h = m / 60
            Text(
                text = if (h > 0) "${h}h ${m % 60}m" else "${m}m",
                modifier = Modifier.padding(top = 4.dp),
                color = Color(0xFFAEB3BE),
                fontSize = 14.sp,
                fontFamily = AppFonts.Body,
                style = defaultTextStyle,
            )
        }
    }
}

/**
 * A small round dot, 4dp across.
 */
@Composable
fun DividerLine() {
    Box(
        Modifier
            .size(4.dp)
            .clip(CircleShape)
            .background(Color(0xFF9BA0AA))
    )
}

/**
 * The empty clickable does nothing on click, but it makes the card focusable, which is what drives
 * the focus scale and border.
 */
@Composable
fun PersonCard(person: Person) {
    var focused by remember { mutableStateOf(false) }
    val scale by animateFloatAsState(if (focused) 1.06f else 1f, label = "personScale")
    Column(
        Modifier
            .width(124.dp)
            .onFocusChanged { focused = it.isFocused }
            .clickable {},
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            Modifier
                .size(104.dp)
                .scale(scale)
                .clip(CircleShape)
                .background(Color(0xFF1B1F29))
                .border(
                    if (focused) 3.dp else 1.dp,
                    if (focused) AppColors.Accent else Color(0x24FFFFFF),
                    CircleShape,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // TitleWords stands in for the photo while it loads, when it fails, and when there is
            // no usable URL, so the circle is never left blank.
            if (!person.photoUrl.isNullOrBlank()) {
                SubcomposeAsyncImage(
                    model = person.photoUrl,
                    contentDescription = person.name,
                    modifier = Modifier.fillMaxSize(),
                    loading = { TitleWords(person.name) },
                    error = { TitleWords(person.name) },
                    contentScale = ContentScale.Crop,
                )
            } else {
                TitleWords(person.name)
            }
        }
        Text(
            text = person.name,
            color = if (focused) AppColors.TextPrimary else Color(0xFFD9DEE4),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.Body,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = defaultTextStyle,
        )
        // Only a null role is skipped; an empty role still adds an empty line and its spacing.
        person.role?.let {
            Text(
                text = it,
                color = AppColors.TextSecondary,
                fontSize = 12.sp,
                fontFamily = AppFonts.Body,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = defaultTextStyle,
            )
        }
    }
}

/**
 * The fill gives selected priority over focused, but the border gives focused priority over
 * selected. The label is dimmed only when the chip is neither selected nor focused.
 */
@Composable
fun SelectableChip(text: String, selected: Boolean, onClick: () -> Unit) {
    var focused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(21.dp)
    Box(
        Modifier
            .height(42.dp)
            .clip(shape)
            .onFocusChanged { focused = it.isFocused }
            .background(
                if (selected) AppColors.AccentContainer
                else if (focused) Color(0x1AFFFFFF)
                else Color.Transparent
            )
            .border(
                if (focused) 2.dp else 1.dp,
                if (focused) AppColors.Accent
                else if (selected) Color(0x8022A3E8)
                else Color(0x1FFFFFFF),
                shape,
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = if (!selected && !focused) Color(0xFFAEB3BE) else AppColors.TextPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.Body,
        )
    }
}

/**
 * The caller sets the top gap, while the 14dp gap below stays fixed for every section heading.
 */
@Composable
fun CaptionText(text: String, topPadding: Dp) {
    Text(
        text = text,
        modifier = Modifier.padding(top = topPadding, bottom = 14.dp),
        color = AppColors.TextPrimary,
        fontSize = 22.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = AppFonts.Heading,
        style = defaultTextStyle,
    )
}

/** Shows the initials of the first two words of [text] on a gradient, or "?" when there are none. */
@Composable
fun TitleWords(text: String) {
    // Splits on single spaces only, so tabs or newlines do not separate words; runs of spaces
    // leave blank pieces that are dropped. "the dark knight" gives "TD", and an empty or all-space
    // name gives "", which shows as "?".
    val initials = text.split(' ').filter { !it.isBlank() }.take(2).joinToString("") {
        it.take(1).uppercase()
    }
    Box(
        Modifier
            .fillMaxSize()
            .background(Brush.linearGradient(listOf(Color(0xFF262B38), Color(0xFF141821)))),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = initials.ifEmpty { "?" },
            color = Color(0xFF8A8F99),
            fontSize = 26.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.Heading,
        )
    }
}

/**
 * Locale.US keeps a dot as the decimal mark. 1_500_000 gives "1.5M votes" and 12_345 gives "12K
 * votes", but 999_999 rounds to "1000K votes" because the K branch uses no decimals. Counts below
 * 1000, including negatives, print as they are.
 */
fun formatVotes(n: Long): String = when {
    n >= 1_000_000 -> "%.1fM votes".format(Locale.US, n / 1_000_000f)
    n >= 1_000 -> "%.0fK votes".format(Locale.US, n / 1000f)
    else -> "$n votes"
}

/**
 * A default hiltViewModel supplies the view model unless the caller passes one, and the three
 * callbacks carry back navigation, playback and related-title selection out of the screen.
 */
@Composable
fun DetailScreen(
    onBackClick: () -> Unit,
    onPlayClick: (String) -> Unit,
    onRelatedClick: (String) -> Unit,
    viewModel: SeriesViewModel = hiltViewModel(),
) {
    val selectedSeason by viewModel.selectedSeasonIndex.collectAsState()
    val details by viewModel.seriesDetails.collectAsState()
    val channel by viewModel.seriesChannel.collectAsState()
    val seasons by viewModel.seasonsWithThumbnails.collectAsState()
    // A null season list or an out-of-range selectedSeason both give an empty episode list rather
    // than throwing.
    val episodes = seasons.orEmpty().getOrNull(selectedSeason)?.episodes.orEmpty()
    // Each cast entry becomes a Person with its other two fields null, so PersonCard shows
    // initials and no role line.
    val cast = details?.cast.orEmpty().map { Person(it, null, null) }
    // Watch progress (0..1) by item uid; an episode's uid is its episode key.
    val progress by viewModel.moreLikeSeries.collectAsState()
    val progressStats by viewModel.progressStats.collectAsState()
    val downloads by viewModel.downloadStatus.collectAsState()
    val inWatchlist by viewModel.inWatchlist.collectAsState()
    val similar by viewModel.similar.collectAsState()
    // Both requesters are remembered so the same instances survive recomposition; the episode one
    // is what the effect below focuses.
    val episodesFocusRequester = remember { FocusRequester() }
    val contentFocusRequester = remember { FocusRequester() }

    // Routes the system back action to onBackClick instead of the default back behavior.
    BackHandler(onBack = onBackClick)
    Box(Modifier.fillMaxSize().background(AppColors.Background)) {
        // The arguments are passed by position, so their order must match the callee's parameter
        // list, where a swap between same-typed values would not be caught.
        SeriesDetailContent(
            contentFocusRequester,
            details,
            channel,
            selectedSeason,
            cast,
            viewModel,
            progressStats,
            onPlayClick,
            seasons.orEmpty(),
            progress,
            episodes,
            episodesFocusRequester,
            downloads,
            inWatchlist,
            similar,
            onRelatedClick,
        )
    }
    // Keyed on the season index and the episode list, so it runs again when the user picks a
    // season or when that season's episodes load. Focus is requested only when there is at least
    // one episode to take it.
    LaunchedEffect(selectedSeason, episodes) {
        if (episodes.isNotEmpty()) episodesFocusRequester.requestFocus()
    }
}
