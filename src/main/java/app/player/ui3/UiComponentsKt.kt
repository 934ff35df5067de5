/*
 * Shared Compose pieces for a TV detail screen: plain formatters for codes, durations, runtimes
 * and vote counts, small styled text and separator composables, the detail screen itself, a person
 * card, an initials placeholder and an icon button. DetailScreen turns the view model's state
 * flows into Compose state, starts related-item loading and a repository query when the related
 * list changes, refreshes on each resume, and hands the values to MovieDetailBody with a download
 * row as its trailing content. PersonItem and IconLabelButton follow one focus pattern:
 * onFocusChanged writes a local isFocused flag, which drives an animated scale plus border and
 * colour choices.
 */
package app.player.ui3

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.hilt.navigation.compose.hiltViewModel
import app.data.model.Channel
import app.data.model.Person
import app.ui.ScreenContainer
import app.ui.focus.tvClickable
import app.ui.theme.Accent
import app.ui.theme.BodyFontFamily
import app.ui.theme.DisplayFontFamily
import app.ui.theme.OnAccent
import app.ui.theme.TextPrimary
import app.ui.theme.TextSecondary
import app.util.sizedImageUrl
import coil.compose.SubcomposeAsyncImage
import com.telvivik.player.data.download.DownloadSettings
import details.DownloadSection
import kotlinx.coroutines.delay
import java.util.Locale

/**
 * Shadow falling 2 units below the glyphs with a 12 blur, shared by the bold texts below so they
 * stay readable over artwork.
 */
val defaultTextStyle = TextStyle(shadow = Shadow(color = Color(0xE6000000), offset = Offset(0f, 2f), blurRadius = 12f))

/**
 * Keeps the part after the last dot, only if it has 2 to 4 characters, then upper-cases it with
 * Locale.US; "audio.eng" gives "ENG", "en" gives "EN" because a string with no dot is kept whole,
 * and "english" or null gives null.
 */
fun toUpperCode(code: String?): String? {
    return code
        ?.substringAfterLast('.')
        ?.takeIf { it.length in 2..4 }
        ?.uppercase(Locale.US)
}

/**
 * Integer division drops the milliseconds; hours show only when nonzero and are unpadded. For
 * example 3_725_000 ms is 3725 s, giving "1:02:05", while 65_000 ms gives "01:05".
 */
fun formatDuration(ms: Long): String {
    val seconds = ms / 1000
    val hours = seconds / 3600
    val minutes = (seconds % 3600) / 60
    val secs = seconds % 60
    return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
    else String.format(Locale.US, "%02d:%02d", minutes, secs)
}

/**
 * Leftover seconds are dropped, so 5400 gives "1h 30m" and 59 gives "0m".
 */
fun formatHoursMinutes(seconds: Long): String {
    val hours = seconds / 3600
    val minutes = (seconds % 3600) / 60
    return buildString {
        if (hours > 0) append("${hours}h ")
        append("${minutes}m")
    }
}

/**
 * Scales through a Float and formats with Locale.US: 2_340_000 gives "2.3M votes", 12_400 gives
 * "12K votes" with no decimal, and 950 gives "950 votes".
 */
fun formatVotes(votes: Long): String {
    return when {
        votes >= 1_000_000 -> String.format(Locale.US, "%.1fM votes", votes / 1_000_000f)
        votes >= 1000 -> String.format(Locale.US, "%.0fK votes", votes / 1000f)
        else -> "$votes votes"
    }
}

/**
 * A 4dp grey dot for placing between inline items.
 */
@Composable
fun Divider() {
    Box(
        modifier = Modifier
            .size(4.dp)
            .clip(CircleShape)
            .background(Color(0xFF9BA0AA))
    )
}

/**
 * A 28dp tall rounded tag with a translucent dark fill and a faint white outline, its bold text
 * centred inside.
 */
@Composable
fun MutedText(text: String) {
    Box(
        modifier = Modifier
            .height(28.dp)
            .clip(RoundedCornerShape(7.dp))
            .background(Color(0x66000000))
            .border(1.dp, Color(0x40FFFFFF), RoundedCornerShape(7.dp))
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = Color(0xFFD7DAE0),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = BodyFontFamily
        )
    }
}

/**
 * The caller's padding becomes the top spacing in dp; the bottom spacing is always 14dp.
 */
@Composable
fun PaddedText(text : String, padding : Float) {
    Text(
        text = text,
        modifier = Modifier.padding(top = padding.dp, bottom = 14.dp),
        color = TextPrimary,
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = DisplayFontFamily,
        style = defaultTextStyle,
    )
}

/**
 * Screen body is built inside ScreenContainer; the view model comes from Hilt unless the caller
 * passes one.
 */
@Composable
fun DetailScreen(
    onBack: () -> Unit,
    onPlay: (String) -> Unit,
    onEvent: (String) -> Unit,
    viewModel: VodDetailViewModel = hiltViewModel()
) {
    val resources = LocalContext.current.resources

    // Collect the view model's state flows
    val movie by viewModel.playRequestFlow.collectAsState()
    val externalTrailer by viewModel.seasonFlow.collectAsState()
    val playerState by viewModel.playRequestFlow.collectAsState()
    val seasons by viewModel.seasonFlow.collectAsState()
    val relatedItems by viewModel.selectionFlow.collectAsState()
    val selectedSeason by viewModel.episodeFlow.collectAsState()
    val episodes by viewModel.episodeFlow.collectAsState()
    val isFavorite by viewModel.isLoading.collectAsState()
    val watchProgress by viewModel.continueWatching.collectAsState()
    var showPlay by remember { mutableStateOf(false) }
    // Keyed on relatedItems, so the repository query flow is built again only when that list
    // changes, not on every recomposition.
    val relatedItemsFlow = remember(relatedItems) {
        viewModel.metadataRepository.queryEntitiesByIds((relatedItems as List<Channel>).map { vodUid(it) })
    }
    // Until the query emits, the map is empty.
    val allRelatedItems by relatedItemsFlow.collectAsState(initial = emptyMap())

    // Restarts whenever relatedItems changes, so each new list triggers one loadRelated call.
    LaunchedEffect(relatedItems) {
        viewModel.loadRelated(relatedItems as List<Channel>)
    }

    val context = LocalContext.current
    var message by remember { mutableStateOf<String?>(null) }

    // Clear a shown message again after a while
    LaunchedEffect(message) {
        // Keyed on message, so setting a new message cancels the running delay and starts a fresh
        // 3000 ms countdown.
        if (message != null) {
            delay(3000)
            message = null
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Calls refresh on every ON_RESUME, so returning to the screen reloads data; the observer is
    // removed on dispose or when the lifecycle owner changes.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.refresh()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    val contentFocusRequester = remember { FocusRequester() }
    val headerFocusRequester = remember { FocusRequester() }

    ScreenContainer(null) {
        Column(
            modifier = Modifier
                .focusRequester(contentFocusRequester)
                .focusable()
        ) {
            // download is passed on as State, so DownloadSection can read its current value during
            // its own composition.
            val download = viewModel.vodInfo.collectAsState()
            val downloadError = remember { mutableStateOf<String?>(null) }
            // headerFocusRequester goes into the body so the effect at the end can focus it; the
            // Play callback sends the view model's contentId to onPlay.
            MovieDetailBody(movie as Channel?, seasons as app.data.model.MovieDetails?, headerFocusRequester, isFavorite as Boolean, viewModel::playVod, { onPlay(viewModel.contentId) }) {
                // The download row shows for a film that can be downloaded, or while it has a download.
                if (movie != null && (DownloadSettings.isDirectDownloadable((movie as Channel).streamUrl) || download.value != null)) {
                    DownloadSection(context, viewModel, {}, download, download, downloadError).invoke(null, currentComposer, 0)
                }
            }
        }
    }

    // Move focus onto the content's Play once the movie is loaded
    LaunchedEffect(movie) {
        // Runs whenever movie changes and requests focus only once it is non-null.
        if (movie != null) headerFocusRequester.requestFocus()
    }
}

/**
 * A 124dp wide card whose photo grows to 1.06 and gets a 3dp accent ring while focused; the name
 * sits below on one ellipsised line, with a role line added when role is set.
 */
@Composable
fun PersonItem(person: Person) {
    var isFocused by remember { mutableStateOf(false) }
    val scale by animateFloatAsState(targetValue = if (isFocused) 1.06f else 1.0f, label = "personScale")
    Column(
        modifier = Modifier
            .width(124.dp)
            .onFocusChanged { isFocused = it.isFocused }
            .tvClickable({}, false),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Photo
        Box(
            modifier = Modifier
                .size(104.dp)
                .scale(scale)
                .clip(CircleShape)
                .background(Color(0xFF1B1F29))
                .border(
                    if (isFocused) 3.dp else 1.dp,
                    if (isFocused) Accent else Color(0x24FFFFFF),
                    CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // A null or blank URL skips loading entirely; otherwise a 256-sized image URL is
            // requested, and the initials tile also stands in while loading and on error.
            if (!person.photoUrl.isNullOrBlank()) {
                SubcomposeAsyncImage(
                    model = sizedImageUrl(256, person.photoUrl),
                    contentDescription = person.name,
                    modifier = Modifier.fillMaxSize(),
                    loading = { GenreChips(person.name) },
                    error = { GenreChips(person.name) },
                    contentScale = ContentScale.Crop
                )
            } else {
                GenreChips(person.name)
            }
        }
        // Name
        Text(
            text = person.name,
            color = if (isFocused) TextPrimary else Color(0xFFD9DEE4),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = BodyFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = defaultTextStyle
        )
        // The role line appears only when role is non-null.
        person.role?.let { role ->
            Text(
                text = role,
                color = TextSecondary,
                fontSize = 12.sp,
                fontFamily = BodyFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = defaultTextStyle
            )
        }
    }
}
/**
 * Fills its parent with a dark gradient and centres initials from the first two non-blank words
 * split on single spaces; "science fiction film" gives "SF", and an empty or all-blank string
 * shows "?".
 */
@Composable
fun GenreChips(genre: String) {
    // Up to two initials of the given words
    val initials = genre.split(' ')
        .filter { it.isNotBlank() }
        .take(2)
        .joinToString("") { it.take(1).uppercase() }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.linearGradient(listOf(Color(0xFF262B38), Color(0xFF141821)))),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = initials.ifEmpty { "?" },
            color = Color(0xFF8A8F99),
            fontSize = 26.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = DisplayFontFamily
        )
    }
}

/**
 * enabled here only chooses colours: an accent fill with OnAccent content, or a translucent white
 * fill that brightens on focus. The focused border is TextPrimary when enabled and Accent
 * otherwise; tint, when given, recolours only the icon.
 */
@Composable
internal fun IconLabelButton(
    text: String,
    icon: ImageVector,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    tint: Color? = null,
    onClick: () -> Unit
) {
    // Focus state management
    var isFocused by remember { mutableStateOf(false) }
    // Button scale animation
    val scale by animateFloatAsState(
        targetValue = if (isFocused) 1.04f else 1f,
        label = "btnScale"
    )

    // scale comes before clip and border, so the rounded outline grows together with the button
    // when focused.
    Row(
        modifier = modifier
            .height(60.dp)
            .scale(scale)
            .onFocusChanged { isFocused = it.isFocused }
            .clip(RoundedCornerShape(14.dp))
            .background(if (enabled) Accent else Color(if (isFocused) 0x33FFFFFF else 0x1FFFFFFF))
            .border(
                if (isFocused) 3.dp else 1.dp,
                if (isFocused) (if (enabled) TextPrimary else Accent) else Color(0x2EFFFFFF),
                RoundedCornerShape(14.dp)
            )
            .tvClickable(onClick, false)
            .padding(horizontal = 28.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, because the text beside it already names the
        // action.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = tint ?: if (enabled) OnAccent else TextPrimary
        )
        Text(
            text = text,
            color = if (enabled) OnAccent else TextPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = BodyFontFamily
        )
    }
}
