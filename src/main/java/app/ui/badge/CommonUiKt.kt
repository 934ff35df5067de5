/*
 * Holds the shared pieces of a TV catch-up browser, a small HTML pairing page and some standalone
 * helpers. CatchupScreen collects the view model's flows as Compose state and keeps category,
 * channel, day and programme positions in remembered int states. It derives the day list and that
 * day's programmes through CatchupSchedule, then passes everything, with callbacks, to
 * CatchupContent, which draws it using rows like CategoryRow, ChannelRow, DayChip and ProgramRow.
 * renderPairingPage fills an HTML template through renderTemplate, which escapes each inserted
 * value with escapeHtml. The remaining functions each stand alone: TextFieldValue range slicing,
 * int-pair packing, UTF-8 size counting, Xtream archive days and a throttled flow.
 */
@file:JvmName("CommonUiKt")

package app.ui.badge

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.room.RoomSQLiteQuery
import coil.compose.SubcomposeAsyncImage
import com.telvivik.player.data.catchup.CatchupDay
import com.telvivik.player.data.catchup.CatchupProgramme as CatchupProgram
import com.telvivik.player.data.catchup.CatchupRules
import com.telvivik.player.data.catchup.CatchupSchedule
import com.telvivik.player.data.remote.xtream.XtreamLiveStream
import common.focusClickable
import frame.ScreenFrame
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import app.data.model.Channel
import app.drarovio.DeviceLabelResolver as PageStrings
import app.drarovio.MessageKey as PageText
import prompt.ChannelsPromptCard
import app.catchup.CatchupContent
import screen.CatchupFocus
import app.catchup.CatchupViewModel
import screen.CategoryTab
import app.catchup.Ready as EpgLoaded
import androidx.compose.ui.text.input.TextFieldValue as TextValue
import support.encodeQrMatrix
import app.ui.theme.AppColors
import app.ui.theme.AppFonts

const val CONST_A = 0

const val CONST_B = 0

const val CONST_C = 0

const val CONST_D = 0

const val CONST_E = 0

const val CONST_F = 0

const val CONST_G = 0

const val CONST_H = 0

/**
 * Fills placeholders one pass at a time: {{LANG}} and {{DIR}}, then each page entry, then each
 * PageText entry by its enum name. Each inserted value is escaped first. A placeholder with no
 * matching key stays in the output unchanged, which lets a caller replace it later.
 */
fun renderTemplate(
    html: String,
    locale: PageStrings,
    page: Map<String, String>,
): String {
    // {{DIR}} is "rtl" only when useOverrides is true and "ltr" in every other case; {{LANG}}
    // takes the escaped fallbackName.
    var out = html
        .replace("{{LANG}}", escapeHtml(locale.fallbackName))
        .replace("{{DIR}}", if (locale.useOverrides) "rtl" else "ltr")
    // Page entries run before the enum keys, so a page key with the same name as a PageText entry
    // takes that placeholder, and the later enum pass finds nothing left to replace.
    for ((k, v) in page) out = out.replace("{{$k}}", escapeHtml(v))
    // Each PageText entry is looked up by its exact enum name, so a template placeholder must
    // match the name character for character, including case.
    for (key in PageText.entries) {
        out = out.replace("{{${key.name}}}", escapeHtml(locale.resolveName(key)))
    }
    return out
}

/**
 * Replaces the five HTML-special characters with entities in a single pass. The ampersands it
 * writes are never scanned again, so nothing is escaped twice. For example, a<b & "c" becomes
 * a&lt;b &amp; &quot;c&quot;. The +16 only sizes the builder up front and has no effect on the
 * result.
 */
fun escapeHtml(s: String): String = buildString(s.length + 16) {
    for (c in s) when (c) {
        '&' -> append("&amp;"); '<' -> append("&lt;"); '>' -> append("&gt;")
        '"' -> append("&quot;"); '\'' -> append("&#39;"); else -> append(c)
    }
}

/**
 * Throttles the source by dropping values, not by delaying them. A value is sent only if at least
 * 400 ms have passed since the last value that was sent. Because lastSent starts at 0, the first
 * value always passes. If values arrive at T, T+100, T+450 and T+500 ms, only T and T+450 are
 * sent. The last value of a burst can therefore be lost.
 */
fun limitRate(source: Flow<Any?>): Flow<Any?> = channelFlow {
    var lastSent = 0L
    source.collect { value ->
        val now = System.currentTimeMillis()
        // The clock is read only when a value arrives, so a quiet gap never causes a held value to
        // be sent later.
        if (now - lastSent >= 400L) {
            lastSent = now
            send(value)
        }
    }
}

/**
 * Builds the error text for a value that the saveable state registry cannot store. The value
 * appears through its string form.
 */
fun unsaveableMessage(value: Any?): String =
    "$value cannot be saved using the current SaveableStateRegistry. " +
        "The default implementation only supports types which can be " +
        "stored inside the Bundle. Please consider implementing a " +
        "custom Saver for this class and pass it to rememberSaveable()."

/**
 * Returns the wrapper class for a primitive Java class and returns any other class unchanged. For
 * example, Int::class maps to the primitive int, so java.lang.Integer comes back, while
 * String::class comes back as is.
 */
fun boxedJavaClass(type: KClass<*>): Class<*> {
    val jClass = (type as ClassBasedDeclarationContainer).jClass
    if (!jClass.isPrimitive) {
        return jClass
    }
    // Chooses the wrapper by the primitive's Java name. The else branch returns the class
    // unchanged if a name is not listed.
    return when (jClass.name) {
        "double" -> java.lang.Double::class.java
        "int" -> java.lang.Integer::class.java
        "byte" -> java.lang.Byte::class.java
        "char" -> java.lang.Character::class.java
        "long" -> java.lang.Long::class.java
        "void" -> java.lang.Void::class.java
        "boolean" -> java.lang.Boolean::class.java
        "float" -> java.lang.Float::class.java
        "short" -> java.lang.Short::class.java
        else -> jClass
    }
}

/**
 * Uses selection.min and selection.max, so a selection made backwards (end before start) gives the
 * same text. A collapsed cursor gives an empty string.
 */
fun selectedText(value: TextValue): AnnotatedString =
    value.annotatedString.subSequence(value.selection.min, value.selection.max)

/**
 * The end is clamped to the text length, so near the end fewer than maxChars may come back. With
 * text length 10, selection max 8 and maxChars 5, the range is 8 to 10, which gives 2 characters.
 */
fun textAfterSelection(value: TextValue, maxChars: Int): AnnotatedString =
    value.annotatedString.subSequence(
        value.selection.max,
        Math.min(value.selection.max + maxChars, value.annotatedString.text.length),
    )

/**
 * The start is clamped at 0. With selection min 3 and maxChars 5, the range is 0 to 3, which gives
 * 3 characters.
 */
fun textBeforeSelection(value: TextValue, maxChars: Int): AnnotatedString =
    value.annotatedString.subSequence(
        Math.max(0, value.selection.min - maxChars),
        value.selection.min,
    )

/**
 * True only when all eight radius components, x and y for each of the four corners, equal the
 * top-left x. A rect with elliptical corners, where x differs from y, or with mixed corner sizes
 * gives false.
 */
fun hasUniformCorners(rect: RoundRect): Boolean {
    val radius = rect.topLeftCornerRadius.x
    return radius == rect.topLeftCornerRadius.y &&
        radius == rect.topRightCornerRadius.x && radius == rect.topRightCornerRadius.y &&
        radius == rect.bottomRightCornerRadius.x && radius == rect.bottomRightCornerRadius.y &&
        radius == rect.bottomLeftCornerRadius.x && radius == rect.bottomLeftCornerRadius.y
}

/**
 * Multiplies the color's own alpha, and only for a real number below 1. NaN, 1 or higher returns
 * the color unchanged. For example, alpha 0.5 on a color with alpha 0.8 gives 0.4.
 */
fun withAlphaScale(alpha: Float, color: Color): Color =
    if (!alpha.isNaN() && alpha < 1.0f) color.copy(alpha = color.alpha * alpha) else color

/**
 * Prefers the trimmed value. If that is missing, then tries each fallback in order and returns the
 * first JSON primitive whose trimmed content is non-empty. Blank text and the literal text "null"
 * are rejected at both stages, so JsonNull, whose content is "null", is skipped. Objects and
 * arrays are ignored. For example, value " null " with fallbacks [object, " 42 "] gives "42". The
 * result is null when nothing qualifies.
 */
fun firstNonBlankText(value: String?, fallbacks: List<JsonElement>?): String? {
    if (value != null) {
        val trimmed = value.trim()
        if (trimmed.isNotEmpty() && trimmed != "null") {
            return trimmed
        }
    }
    return fallbacks?.firstNotNullOfOrNull { element ->
        (element as? JsonPrimitive)?.content?.trim()?.takeIf { s -> s != "null" && s.isNotEmpty() }
    }
}

/**
 * Adds a graphics layer scaled equally on both axes only when scale is not 1. At exactly 1, the
 * modifier is returned as it was.
 */
fun scaled(modifier: Modifier, scale: Float): Modifier =
    if (scale != 1.0f || scale != 1.0f) modifier.graphicsLayer(scaleX = scale, scaleY = scale) else modifier

// Number of bytes the string takes when encoded as UTF-8.
fun utf8Size(s: String): Long {
    // The whole string is measured. The two require checks compare against the full length and so
    // hold for any input.
    val endIndex = s.length
    require(endIndex >= 0) { "endIndex < beginIndex: $endIndex < 0" }
    require(endIndex <= s.length) { "endIndex > string.length: $endIndex > ${s.length}" }
    var result = 0L
    var i = 0
    while (i < endIndex) {
        val c = s[i]
        // Characters below U+0080 take one byte.
        if (c < '\u0080') {
            result += 1
            i++
        } else if (c < '\u0800') {
            result += 2
            i++
        } else if (c < '\ud800' || c > '\udfff') {
            result += 3
            i++
        } else {
            val low = if (i + 1 < endIndex) s[i + 1] else '\u0000'
            // A low surrogate seen first (above U+DBFF) or a high surrogate not followed by a low
            // one counts as one byte. A proper pair counts four bytes and consumes both
            // characters. For example, "aé€😀" totals 1+2+3+4 = 10.
            if (c > '\udbff' || low < '\udc00' || low > '\udfff') {
                // Unpaired surrogate.
                result += 1
                i++
            } else {
                result += 4
                i += 2
            }
        }
    }
    return result
}

/**
 * Holds the catch-up screen's selection state and derives what the panels show. Category, channel,
 * day and programme positions are plain remembered ints, so they survive recomposition but not a
 * configuration change. The guide is ignored unless it belongs to the selected channel. Days are
 * rebuilt at most once per clock hour. Each index is checked against its current list, so a stale
 * index reads as null or falls back to the first day.
 */
@Composable
fun CatchupScreen(
    onBack: () -> Unit,
    onOpenChannels: () -> Unit,
    viewModel: CatchupViewModel = hiltViewModel(),
) {
    // Each view model flow is collected as State, so any emission recomposes this screen with the
    // new value.
    val overview = viewModel.channelsFlow.collectAsState()
    val categories = viewModel.categoriesFlow.collectAsState()
    val favoriteCount = viewModel.favoritesFlow.collectAsState()
    val status = viewModel.dateOptions.collectAsState()
    val categoryKey = viewModel.selectedCategory.collectAsState()
    val channelsState = viewModel.filteredChannels.collectAsState()
    val epgState = viewModel.programmeFlow.collectAsState()
    val nowSeconds = viewModel.timeFlow.collectAsState()
    val allLabel = stringResource(2131689545)
    val favoritesLabel = stringResource(2131689559)
    // The tab list is rebuilt only when one of its inputs changes. The first tab has a null key
    // and the overall channel count, which is 0 while the overview is null. The second tab uses
    // the fixed key "__catchup_favorites__" and is the only tab flagged true, which CategoryRow
    // uses to pick the star icon. Then comes one tab per category, in the order the view model
    // gives them.
    val tabs = remember(categories.value, overview.value, favoriteCount.value, allLabel, favoritesLabel) {
        listOf(
            CategoryTab(overview.value?.channelCount ?: 0, null, allLabel, false),
            CategoryTab(favoriteCount.value, "__catchup_favorites__", favoritesLabel, true),
        ) + categories.value.map { CategoryTab(it.count, it.id, it.name, false) }
    }
    // While channels are still loading, the flow value is null and the list reads as empty.
    // channelsState is still passed on, so null can be told apart from a truly empty list.
    val channels = channelsState.value ?: emptyList()
    val focus = remember { mutableStateOf(CatchupFocus.CHANNELS) }
    val selectedCategory = remember { mutableIntStateOf(0) }
    val selectedChannel = remember { mutableIntStateOf(0) }
    val selectedDay = remember { mutableIntStateOf(0) }
    val selectedProgram = remember { mutableIntStateOf(0) }
    // getOrNull means an index left over from a longer list gives a null channel rather than
    // throwing.
    val channel = channels.getOrNull(selectedChannel.intValue)
    // Without a channel, one archive day is assumed.
    val archiveDays = channel?.catchupDays ?: 1
    // Only use the guide when it belongs to the selected channel.
    val epg = (epgState.value as? EpgLoaded)
        ?.takeIf { channel != null && it.channelKey == "${channel.playlistId}:${channel.id}" }
    // The key built above, "playlistId:id", must match the channelKey the view model stores. If it
    // does not, no programmes are shown.
    val programs = epg?.programmes?.filterIsInstance<CatchupProgram>() ?: emptyList()
    // The key uses nowSeconds / 3600, so the days are rebuilt at most once per clock hour, not on
    // every tick. For example, 3600 and 7199 share key 1, while 7200 starts a new key.
    val days = remember(programs, nowSeconds.value / 3600, archiveDays) {
        CatchupSchedule.buildDays(programs, nowSeconds.value, archiveDays)
    }
    // Falls back to the first day when the day index is out of range. It is null only when there
    // are no days.
    val currentDay = days.getOrNull(selectedDay.intValue) ?: days.firstOrNull()
    val dayPrograms = remember(programs, currentDay) {
        CatchupSchedule.programsForDay(currentDay, programs)
    }
    val program = dayPrograms.getOrNull(selectedProgram.intValue)
    // Asks the view model for the guide only when the selected channel's id or playlist changes.
    LaunchedEffect(channel?.id, channel?.playlistId) {
        if (channel != null) viewModel.requestProgrammes(channel)
    }
    // Keyed on the guide key, so the day and program are re-picked once per loaded guide, not on
    // every tick of nowSeconds. The day index is cleared first, so passing 0 always counts as a
    // day change and the program index is picked again for the loaded guide.
    LaunchedEffect(epg?.channelKey) {
        // updateSelectedIndex clamps against days.lastIndex, and an empty list would make that
        // range invalid, so the call is skipped until days exist.
        if (days.isNotEmpty()) {
            selectedDay.intValue = -1
            updateSelectedIndex(days, programs, archiveDays, selectedDay, nowSeconds, selectedProgram, 0)
        }
    }
    // A new category gives a different channel list, so the channel position returns to the top.
    LaunchedEffect(categoryKey.value) {
        selectedChannel.intValue = 0
    }
    // Keyed on emptiness and null-ness rather than on the list itself, so focus returns to the
    // channel list once channels have loaded and are non-empty, not on every list update.
    LaunchedEffect(channels.isEmpty(), channelsState.value == null) {
        if (channelsState.value != null && channels.isNotEmpty()) focus.value = CatchupFocus.CHANNELS
    }
    // The first back press from another panel returns focus to the channels. Only a back press
    // while the channel list has focus leaves the screen.
    BackHandler {
        if (focus.value != CatchupFocus.CHANNELS) focus.value = CatchupFocus.CHANNELS else onBack()
    }
    val categoryListState = rememberLazyListState()
    val channelListState = rememberLazyListState()
    val programListState = rememberLazyListState()
    val dayListState = rememberLazyListState()
    // Each list scrolls to keep its selected item in view whenever that index changes. The channel
    // and programme lists also react to size changes, and skip scrolling when empty.
    LaunchedEffect(selectedCategory.intValue) {
        categoryListState.animateScrollToItem(selectedCategory.intValue)
    }
    LaunchedEffect(selectedChannel.intValue, channels.size) {
        if (channels.isNotEmpty()) channelListState.animateScrollToItem(selectedChannel.intValue)
    }
    LaunchedEffect(selectedProgram.intValue, dayPrograms.size) {
        if (dayPrograms.isNotEmpty()) programListState.animateScrollToItem(selectedProgram.intValue)
    }
    LaunchedEffect(selectedDay.intValue) {
        dayListState.animateScrollToItem(selectedDay.intValue)
    }
    val focusRequester = remember { FocusRequester() }
    // Runs once, on entering the screen, so key input reaches the screen content without a prior
    // touch or click.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    ScreenFrame(null) {
        // The arguments are positional, so their order must match CatchupContent's parameter list
        // exactly. Several mutable states are passed so CatchupContent can change the selection
        // directly.
        CatchupContent(
            focusRequester, epg, days, programs, nowSeconds, archiveDays, viewModel, tabs, channels,
            epgState, channel, dayPrograms, program, selectedDay, selectedProgram, focus,
            selectedCategory, selectedChannel, onOpenChannels, onBack, categoryListState, categoryKey,
            channelListState, channelsState, status, dayListState, programListState, currentDay,
        )
    }
}

/**
 * Selected takes precedence over focused for the background, and only a selected row gets a
 * border. The icon and label use the accent and bright colors when the row is either focused or
 * selected. The star icon appears only for the tab flagged as favorites.
 */
@Composable
fun CategoryRow(tab: CategoryTab, focused: Boolean, selected: Boolean) {
    val shape = RoundedCornerShape(14.dp)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clip(shape)
            .background(if (selected) AppColors.accentTint else if (focused) Color(0x12FFFFFF) else Color.Transparent)
            .border(if (selected) 2.dp else 0.dp, if (selected) AppColors.accent else Color.Transparent, shape)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = if (tab.isFavorites) Icons.Filled.Star else Icons.Filled.LiveTv,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = if (!focused && !selected) AppColors.textSecondary else AppColors.accent,
        )
        Text(
            text = tab.label,
            modifier = Modifier.weight(1f),
            color = if (!focused && !selected) AppColors.textPrimary else AppColors.textBright,
            fontSize = 18.sp,
            fontWeight = if (!focused && !selected) FontWeight.Medium else FontWeight.SemiBold,
            fontFamily = AppFonts.body,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Text(
            text = tab.count.toString(),
            color = AppColors.textSecondary,
            fontSize = 14.sp,
            fontFamily = AppFonts.body,
        )
    }
}

/**
 * Shows logo, name, subtitle and archive badge in one row. Borders are 2 dp when selected, 1.5 dp
 * when focused and none otherwise. The subtitle is the plural archive-days text, joined with a
 * middle dot to a formatted category string only when categoryName is non-null and non-blank.
 */
@Composable
fun ChannelRow(channel: Channel, focused: Boolean, selected: Boolean, categoryName: String?) {
    val shape = RoundedCornerShape(16.dp)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(84.dp)
            .clip(shape)
            .background(if (selected) AppColors.accentTint else if (focused) Color(0x12FFFFFF) else Color.Transparent)
            .border(
                if (selected) 2.dp else if (focused) 1.5.dp else 0.dp,
                if (selected) AppColors.accent else if (focused) AppColors.accentBorder else Color.Transparent,
                shape,
            )
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ChannelLogo(channel)
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = channel.name,
                color = AppColors.textBright,
                fontSize = 19.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.body,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            val days = channel.catchupDays
            // The same count is passed as the plural quantity and as the format argument, so the
            // number and the word form stay in agreement.
            val daysText = pluralStringResource(2131623941, days, days)
            val subtitle = if (categoryName != null && !categoryName.isBlank()) {
                daysText + " \u00b7 " + stringResource(2131689587, categoryName)
            } else {
                daysText
            }
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = 4.dp),
                color = AppColors.textSecondary,
                fontSize = 14.sp,
                fontFamily = AppFonts.body,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        ArchiveBadge(days = channel.catchupDays)
    }
}

/**
 * Draws a one-line accent label with wide letter spacing, cut with an ellipsis when it is too
 * long.
 */
@Composable
fun SectionHint(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 12.dp),
        color = AppColors.accent,
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = AppFonts.body,
        letterSpacing = 1.4.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/**
 * A selected chip uses the accent fill. A focused but unselected chip uses a bright fill with dark
 * text. Every chip keeps a thin border, so an unselected chip still shows its pill outline.
 */
@Composable
fun DayChip(label: String, focused: Boolean, selected: Boolean) {
    val shape = RoundedCornerShape(24.dp)
    Box(
        modifier = Modifier
            .height(48.dp)
            .clip(shape)
            .background(if (selected) AppColors.accent else if (focused) AppColors.textBright else Color.Transparent)
            .border(
                if (selected) 2.dp else 1.dp,
                if (selected || focused) AppColors.textBright else Color(0x1FFFFFFF),
                shape,
            )
            .padding(horizontal = 18.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = label,
            color = if (selected) AppColors.onAccent else if (focused) AppColors.inkDark else AppColors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.body,
            maxLines = 1,
        )
    }
}

/**
 * Shows the same plural archive-days text as the channel subtitle, next to a history icon, inside
 * an accent pill.
 */
@Composable
fun ArchiveBadge(days: Int) {
    Row(
        modifier = Modifier
            .height(30.dp)
            .clip(RoundedCornerShape(15.dp))
            .background(AppColors.accentSoft)
            .border(1.dp, AppColors.accentBorder, RoundedCornerShape(15.dp))
            .padding(horizontal = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Filled.History,
            contentDescription = null,
            modifier = Modifier.size(15.dp),
            tint = AppColors.accent,
        )
        Text(
            text = pluralStringResource(2131623941, days, days),
            color = AppColors.accent,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.body,
        )
    }
}

/**
 * A full-screen overlay that takes focus and handles D-pad keys itself. Left or up moves to option
 * 0 and right or down moves to option 1, clamped at both ends. Enter or center runs onViewChannels
 * for index 0 and onDismiss otherwise. Back also dismisses.
 */
@Composable
fun ChannelsPrompt(message: String, onViewChannels: () -> Unit, onDismiss: () -> Unit) {
    val selectedOption = remember { mutableIntStateOf(0) }
    val focused = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val options = listOf("View Channels", "Dismiss")
    BackHandler { onDismiss() }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xCC000000))
            .focusRequester(focusRequester)
            .onFocusChanged { focused.value = it.hasFocus }
            .focusable()
            .onKeyEvent { event ->
                if (event.type != KeyEventType.KeyDown) {
                    // Only key-down events act, so one key press runs an action once rather than
                    // on both press and release.
                    false
                } else {
                    when (event.key) {
                        Key.DirectionLeft, Key.DirectionUp -> {
                            // The option index is clamped at 0 and at options.lastIndex, so extra
                            // presses at either end change nothing.
                            selectedOption.intValue = (selectedOption.intValue - 1).coerceAtLeast(0)
                            true
                        }
                        Key.DirectionRight, Key.DirectionDown -> {
                            selectedOption.intValue = (selectedOption.intValue + 1).coerceAtMost(options.lastIndex)
                            true
                        }
                        // Any index other than 0 dismisses, so the choice maps directly onto the
                        // two labels.
                        Key.Enter, Key.DirectionCenter -> {
                            if (selectedOption.intValue == 0) onViewChannels() else onDismiss()
                            true
                        }
                        else -> false
                    }
                }
            },
    ) {
        ScreenFrame(null) {
            ChannelsPromptCard(message, options, selectedOption)
        }
    }
    // Focus is requested after the box is composed. Until the box holds focus, its onKeyEvent
    // handler receives no keys.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

/**
 * Picks a status line by checking, in this order, whether the programme is airing now, starts
 * after now, or is no longer available according to CatchupRules. Only a finished, available
 * programme gets the "ago" text followed by a closing string. The title line shows start and stop
 * times from formatClock, joined by an en dash.
 */
@Composable
fun ProgramDetails(program: CatchupProgram, nowSec: Long, archiveDays: Int) {
    val status = if (program.isAiringAt(nowSec)) {
        stringResource(2131689584)
    } else if (program.startEpochSec > nowSec) {
        stringResource(2131689583)
    } else if (!CatchupRules.isAvailable(program, nowSec, archiveDays)) {
        stringResource(2131689585)
    } else {
        // Minutes since the programme stopped, using integer division. If it stopped 95 seconds
        // ago, the value is 1.
        val minutesAgo = ((nowSec - program.stopEpochSec) / 60).toInt()
        // The "ago" text appears only from 0 up to 1439 minutes. A negative value or a full day or
        // more leaves it null.
        val ago = if (minutesAgo >= 0 && minutesAgo < 1440) {
            if (minutesAgo < 60) {
                // Values under one minute are shown as 1, so the text never reads as zero.
                stringResource(2131689557, if (minutesAgo < 1) 1 else minutesAgo)
            } else {
                // An hour or more is split into hours and minutes. For example, 150 minutes gives
                // (2, 30).
                stringResource(2131689556, minutesAgo / 60, minutesAgo % 60)
            }
        } else {
            null
        }
        (ago?.plus(" \u00b7 ") ?: "") + stringResource(2131689586)
    }
    Column(modifier = Modifier.fillMaxWidth().padding(top = 12.dp)) {
        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(0x12FFFFFF)))
        Text(
            text = program.title + " \u00b7 " + formatClock(program.startEpochSec) + "\u2013" + formatClock(program.stopEpochSec),
            modifier = Modifier.padding(start = 8.dp, top = 14.dp, end = 8.dp),
            color = AppColors.textBright,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.body,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Text(
            text = status,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            color = AppColors.textPrimary,
            fontSize = 15.sp,
            fontFamily = AppFonts.body,
            lineHeight = 22.sp,
            maxLines = 2,
        )
    }
}

/**
 * Draws each pair as a bordered key cap followed by its label, in the order given. Entries are 30
 * dp apart, and the row does not wrap.
 */
@Composable
fun KeyHints(hints: List<Pair<String, String>>) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 18.dp),
        horizontalArrangement = Arrangement.spacedBy(30.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for ((key, label) in hints) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .height(30.dp)
                        .widthIn(min = 32.dp)
                        .clip(RoundedCornerShape(7.dp))
                        .background(Color(0x0FFFFFFF))
                        .border(1.dp, Color(0x38FFFFFF), RoundedCornerShape(7.dp))
                        .padding(horizontal = 9.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = key,
                        color = AppColors.textHint,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFonts.body,
                    )
                }
                Text(
                    text = label,
                    modifier = Modifier.padding(start = 10.dp),
                    color = AppColors.textSecondary,
                    fontSize = 15.sp,
                    fontFamily = AppFonts.body,
                )
            }
        }
    }
}

/**
 * Draws a small dot and a fixed label inside a red pill.
 */
@Composable
fun LiveBadge() {
    Row(
        modifier = Modifier
            .height(24.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(AppColors.liveRed)
            .padding(horizontal = 9.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.size(6.dp).clip(CircleShape).background(AppColors.textBright))
        Text(
            text = stringResource(2131689574),
            color = AppColors.textBright,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.body,
        )
    }
}

/**
 * Shows the logo URL through Coil. The two-letter initials fallback appears while the image loads,
 * when it fails, and when the URL is null or blank. An empty channel name gives an empty fallback.
 */
@Composable
fun ChannelLogo(channel: Channel) {
    Box(
        modifier = Modifier
            .size(76.dp, 52.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(AppColors.cardBackground)
            .border(1.dp, AppColors.cardBorder, RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.Center,
    ) {
        // The fallback is a composable lambda, so the same text can be drawn in the loading, error
        // and no-logo cases.
        val fallback: @Composable () -> Unit = {
            Text(
                text = channel.name.take(2).uppercase(),
                color = AppColors.textSecondary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.body,
            )
        }
        val logo = channel.logoUrl
        if (logo != null && !logo.isBlank()) {
            SubcomposeAsyncImage(
                model = logo,
                contentDescription = null,
                modifier = Modifier.fillMaxSize().padding(6.dp),
                loading = { fallback() },
                error = { fallback() },
            )
        } else {
            fallback()
        }
    }
}

/**
 * Draws a plain body-text message with padding.
 */
@Composable
fun EmptyMessage(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(8.dp),
        color = AppColors.textPrimary,
        fontSize = 16.sp,
        fontFamily = AppFonts.body,
        lineHeight = 24.sp,
    )
}

/**
 * The caller's modifier is applied first, so width or weight set by the caller comes before the
 * panel's full height, clip, border and padding. Content runs in ColumnScope, so children stack
 * vertically.
 */
@Composable
fun GlassPanel(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = modifier
            .fillMaxHeight()
            .clip(RoundedCornerShape(24.dp))
            .background(Color(0x08FFFFFF))
            .border(1.dp, Color(0x12FFFFFF), RoundedCornerShape(24.dp))
            .padding(18.dp),
    ) {
        content()
    }
}

/**
 * Fades an unfocused row to 0.38 when it is upcoming, or to 0.6 when it is past, not live and
 * unavailable. A focused row is always fully opaque on the accent fill. The trailing element is
 * chosen in order: live badge, upcoming label, unavailable label, a play hint when focused, and
 * otherwise a history icon. That order decides which one wins if more than one flag is true.
 */
@Composable
fun ProgramRow(program: CatchupProgram, nowSec: Long, archiveDays: Int, focused: Boolean) {
    val live = program.isAiringAt(nowSec)
    val upcoming = program.startEpochSec > nowSec
    val available = CatchupRules.isAvailable(program, nowSec, archiveDays)
    val shape = RoundedCornerShape(16.dp)
    val titleColor = if (focused) AppColors.onAccent else AppColors.textBright
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 76.dp)
            .clip(shape)
            .background(if (focused) AppColors.accent else Color.Transparent)
            .alpha(if (upcoming && !focused) 0.38f else if (!available && !live && !focused) 0.6f else 1.0f)
            .padding(horizontal = 18.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.width(120.dp)) {
            Text(
                text = formatClock(program.startEpochSec),
                color = if (focused) AppColors.onAccent else if (live) AppColors.liveRed else AppColors.textPrimary,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.body,
            )
            // The extra line under the start time appears only while the programme is airing, and
            // uses the live state's colors.
            if (live) {
                Text(
                    text = stringResource(2131689575),
                    modifier = Modifier.padding(top = 3.dp),
                    color = if (focused) AppColors.onAccent else AppColors.textSecondary,
                    fontSize = 13.sp,
                    fontFamily = AppFonts.body,
                )
            }
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = program.title,
                color = titleColor,
                fontSize = 19.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFonts.body,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            val description = program.description
            // Only a null description hides the second line. An empty string still takes up a
            // line.
            if (description != null) {
                Text(
                    text = description,
                    modifier = Modifier.padding(top = 4.dp),
                    color = if (focused) AppColors.onAccent.copy(alpha = 0.8f) else AppColors.textSecondary,
                    fontSize = 14.sp,
                    fontFamily = AppFonts.body,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        if (live) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                LiveBadge()
                Text(
                    text = stringResource(2131689560),
                    color = if (focused) AppColors.onAccent else AppColors.accent,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.body,
                )
            }
        } else if (upcoming) {
            Text(
                text = stringResource(2131689581),
                color = if (focused) AppColors.onAccent else AppColors.textSecondary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.body,
            )
        } else if (!available) {
            Text(
                text = stringResource(2131689582),
                color = if (focused) AppColors.onAccent else AppColors.textSecondary,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.body,
            )
        } else if (focused) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Filled.PlayArrow,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = AppColors.onAccent,
                )
                Text(
                    text = stringResource(2131689599),
                    color = AppColors.onAccent,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.body,
                )
            }
        } else {
            Icon(
                imageVector = Icons.Filled.History,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = AppColors.accent,
            )
        }
    }
}

/**
 * Draws the encoded matrix as black squares on white. The cell size is the smaller side divided by
 * the row count, so the code stays square and fits after padding. For example, a 200 px side with
 * 25 rows gives 8 px cells. When the encoder returns null, only the empty white box appears.
 */
@Composable
fun QrCode(content: String, modifier: Modifier, padding: Dp) {
    val matrix = remember(content) { encodeQrMatrix(content) }
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
            .padding(padding),
    ) {
        if (matrix != null) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                // Cells are laid out by row and column index, so each row is expected to have as
                // many entries as there are rows.
                val cell = size.minDimension / matrix.size
                for (row in matrix.indices) {
                    for (column in matrix[row].indices) {
                        if (matrix[row][column]) {
                            drawRect(Color.Black, Offset(column * cell, row * cell), Size(cell, cell))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Puts a focus-clickable back button, a title and a subtitle at the start of the row. The spacer
 * pushes the date and clock to the end. The date uses the "EEEE, MMMM d" pattern in the default
 * locale, and nowSec is turned into milliseconds.
 */
@Composable
fun CatchupHeader(nowSec: Long, onBack: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape)
                .background(Color(0x0FFFFFFF))
                .border(1.dp, AppColors.cardBorder, CircleShape)
                .focusClickable(onClick = onBack),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(2131691154),
                modifier = Modifier.size(28.dp),
                tint = AppColors.textPrimary,
            )
        }
        Text(
            text = stringResource(2131689597),
            modifier = Modifier.padding(start = 20.dp),
            color = AppColors.textBright,
            fontSize = 34.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppFonts.display,
        )
        Text(
            text = stringResource(2131689595),
            modifier = Modifier.padding(start = 18.dp, top = 6.dp),
            color = AppColors.textSecondary,
            fontSize = 16.sp,
            fontFamily = AppFonts.body,
            maxLines = 1,
        )
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = SimpleDateFormat("EEEE, MMMM d", Locale.getDefault()).format(Date(1000 * nowSec)),
            color = AppColors.textPrimary,
            fontSize = 18.sp,
            fontFamily = AppFonts.body,
        )
        Text(
            text = formatClock(nowSec),
            modifier = Modifier.padding(start = 10.dp),
            color = AppColors.textBright,
            fontSize = 22.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.body,
        )
    }
}

/**
 * Throws when a scrolling container is measured with an unbounded maximum along its scroll axis,
 * meaning maxHeight for vertical and maxWidth for any other orientation. The other axis is not
 * checked.
 */
fun checkScrollableConstraints(constraints: Constraints, orientation: Orientation) {
    if (orientation == Orientation.Vertical) {
        if (constraints.maxHeight == Int.MAX_VALUE) {
            throw IllegalStateException("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
        }
    } else if (constraints.maxWidth == Int.MAX_VALUE) {
        throw IllegalStateException("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.")
    }
}

/**
 * Formats seconds since the epoch as 24-hour HH:mm in the default locale and time zone, creating a
 * new formatter on each call.
 */
fun formatClock(epochSec: Long): String =
    SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(epochSec * 1000))

/**
 * Builds the pairing page. Placeholders CODE_TITLE, CODE_BODY, CODE_LABEL and CONNECT are filled
 * from PageText entries with matching names. The inline script posts the typed code, form-encoded,
 * to /pair. On ok it replaces the location with "/". Otherwise it re-enables the button and shows
 * the returned error through textContent.
 */
fun renderPairingPage(strings: PageStrings, error: String?): String {
    // The note is HTML, so it cannot go through the page map, which would escape its markup. The
    // error text is escaped here by hand instead.
    val note = if (error != null) {
        "<div class=\"msg\" role=\"alert\">" + escapeHtml(error) + "</div>"
    } else {
        null
    }
    // {{NOTE}} has no matching key, so renderTemplate leaves it in place. It is then replaced with
    // the note, or with nothing when there is no error.
    return renderTemplate(
        "<!doctype html>\n<html lang=\"{{LANG}}\" dir=\"{{DIR}}\"><head>\n<meta charset=\"utf-8\">\n<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, viewport-fit=cover\">\n<meta name=\"theme-color\" content=\"#0A0B0F\">\n<meta name=\"color-scheme\" content=\"dark\">\n<title>{{CODE_TITLE}}</title>\n<style>\n:root{--bg:#0A0B0F;--card:#15171E;--line:#262A33;--gold:#F5A524;--ink:#F4F5F7;--muted:#AEB3BE;--dim:#80858F;--green:#3DDC84;--red:#FF7A7A}\n*{box-sizing:border-box;margin:0;padding:0;-webkit-tap-highlight-color:transparent}\nhtml,body{background:var(--bg);color:var(--ink)}\nbody{font-family:-apple-system,BlinkMacSystemFont,\"Segoe UI\",Roboto,\"Noto Sans\",\"Noto Sans Arabic\",\"Noto Sans Hebrew\",sans-serif;line-height:1.45;min-height:100vh;\n padding:max(18px,env(safe-area-inset-top)) max(16px,env(safe-area-inset-right)) max(28px,env(safe-area-inset-bottom)) max(16px,env(safe-area-inset-left))}\n.wrap{max-width:440px;margin:0 auto;display:flex;flex-direction:column;gap:14px}\nbutton,input{font-family:inherit}\nbutton{cursor:pointer;touch-action:manipulation;user-select:none;-webkit-user-select:none;transition:transform .08s ease,background-color .12s ease,color .12s ease}\nbutton:focus-visible,input:focus-visible{outline:2px solid var(--gold);outline-offset:2px}\n@media (prefers-reduced-motion:reduce){*{transition:none!important}}\n\n.brand{display:flex;align-items:center;gap:10px;justify-content:center;margin:18px 0 8px}\n.logo{width:34px;height:34px;border-radius:9px;background:var(--gold);display:flex;align-items:center;justify-content:center;color:#1A1206;font-weight:800;font-size:16px}\n.brand b{font-size:21px;font-weight:800}.brand b span{color:var(--gold)}\nh1{font-size:24px;font-weight:800;text-align:center;margin-top:10px}\n.lead{color:var(--muted);text-align:center;font-size:15px}\n.msg{background:rgba(255,122,122,.10);border:1px solid rgba(255,122,122,.35);color:#FFD6D6;border-radius:14px;padding:12px 14px;font-size:14px}\n.msg[hidden]{display:none}\nform{display:flex;flex-direction:column;gap:10px;margin-top:6px}\nlabel{font-size:13px;font-weight:700;color:var(--muted)}\ninput{width:100%;background:var(--card);border:1.5px solid var(--line);border-radius:14px;padding:16px;color:var(--ink);font-size:28px;font-weight:800;\n letter-spacing:.32em;text-align:center;direction:ltr}\ninput:focus{outline:none;border-color:var(--gold)}\n.btn{background:var(--gold);color:#1A1206;border:0;border-radius:14px;height:54px;font-size:17px;font-weight:800}\n.btn:active{transform:scale(.98)}\n.btn:disabled{opacity:.6}\n</style></head>\n<body><main class=\"wrap\">\n<div class=\"brand\" dir=\"ltr\"><div class=\"logo\" aria-hidden=\"true\">&#9654;</div><b>Nova<span>Box</span></b></div>\n<h1>{{CODE_TITLE}}</h1>\n<p class=\"lead\">{{CODE_BODY}}</p>\n{{NOTE}}\n<form id=\"f\" autocomplete=\"off\">\n<label for=\"c\">{{CODE_LABEL}}</label>\n<input id=\"c\" name=\"code\" inputmode=\"numeric\" autocomplete=\"one-time-code\" maxlength=\"7\" required>\n<button class=\"btn\" id=\"go\" type=\"submit\">{{CONNECT}}</button>\n</form>\n<div class=\"msg\" id=\"err\" role=\"alert\" hidden></div>\n</main>\n<script>\n(function(){\nvar f=document.getElementById('f'),c=document.getElementById('c'),go=document.getElementById('go'),err=document.getElementById('err');\nf.addEventListener('submit',function(e){\n  e.preventDefault();\n  go.disabled=true;err.hidden=true;\n  fetch('/pair',{method:'POST',credentials:'same-origin',cache:'no-store',headers:{'Content-Type':'application/x-www-form-urlencoded'},\n    body:'code='+encodeURIComponent(c.value)})\n    .then(function(r){return r.json()})\n    .then(function(d){\n      if(d.ok){location.replace('/');return;}\n      go.disabled=false;err.textContent=d.error||'';err.hidden=!d.error;c.select();\n    },function(){go.disabled=false;});\n});\n})();\n</script>\n</body></html>",
        strings,
        emptyMap(),
    ).replace("{{NOTE}}", note ?: "")
}

// True when the values are equal, or when [current] is fully wrapped in parentheses and its trimmed inner text equals [other].
fun defaultValueMatches(current: String, other: String): Boolean {
    if (current == other) {
        return true
    }
    // An empty string cannot be wrapped in parentheses, so it fails once the plain equality check
    // above has failed.
    if (current.length == 0) {
        return false
    }
    var depth = 0
    // The return inside this inline lambda leaves the whole function. The first character must be
    // '('. Depth counts open minus closed parentheses.
    current.forEachIndexed { index, c ->
        if (index == 0 && c != '(') {
            return false
        }
        if (c == '(') {
            depth++
        } else if (c == ')') {
            depth--
            if (depth == 0 && index != current.length - 1) {
                return false
            }
        }
    }
    // Only one layer is removed. "( 0 )" matches "0", but "((0))" compares "(0)" with "0" and
    // fails. An unbalanced "((0)" ends at depth 1 and is false.
    if (depth == 0) {
        return current.substring(1, current.length - 1).trim() == other
    }
    return false
}

/**
 * Returns 0 unless tvArchive is 1. For an archive stream, the duration primitive's content is
 * trimmed and parsed whether it is a string or a number. A missing or unparseable duration becomes
 * 0, and the result is clamped to 1 to 30. For example, "7" gives 7, "45" gives 30 and "abc" gives
 * 1.
 */
val XtreamLiveStream.catchupDaysOf: Int
    get() = if (tvArchive == 1) {
        ((tvArchiveDuration as? JsonPrimitive)?.content?.trim()?.toIntOrNull() ?: 0)
            .coerceIn(1, 30)
    } else {
        0
    }

/**
 * The inverse of packIntPair: the high 32 bits become x and the low 32 bits become y. toInt on the
 * masked low half restores its sign. For example, packIntPair(-1, 5) unpacks to x = -1, y = 5.
 */
public fun unpackIntPair(l: Long): IntOffset = IntOffset(
    (l shr 32).toInt(), (l and 0xFFFFFFFFL).toInt()
)

/**
 * Clamps the requested index into slots. Only when that moves to a different day does it store the
 * day and recompute the programme index. That uses initialProgramIndex with the day's programmes,
 * the current seconds and guideOffsetMin. Choosing the current day again keeps the programme
 * index. With 3 days, a request of 9 resolves to 2. slots must not be empty, because coerceIn(0,
 * -1) throws.
 */
public fun updateSelectedIndex(
    slots: List<CatchupDay>,
    airings: List<CatchupProgram>,
    guideOffsetMin: Int,
    selectedIndex: MutableIntState,
    nowSec: State<Long>,
    selectedAiringId: MutableIntState,
    interval: Int,
) {
    val resolved = interval.coerceIn(0, slots.lastIndex)
    if (resolved != selectedIndex.intValue) {
        selectedIndex.intValue = resolved
        // slots[resolved] is safe here because resolved lies in 0..lastIndex for a non-empty list.
        val day = slots[resolved]
        selectedAiringId.intValue = CatchupSchedule.initialProgramIndex(
            day,
            CatchupSchedule.programsForDay(day, airings),
            nowSec.value, guideOffsetMin)
    }
}

@Composable
fun catchupDayLabel(day: CatchupDay): String = when (day.daysAgo) {
    0 -> stringResource(2131689598)
    1 -> stringResource(2131689600)
    else -> SimpleDateFormat("EEE d", Locale.getDefault()).format(Date(day.startSec * 1000))
}

// Packs two ints into one long: the first in the high 32 bits, the second in the low 32 bits.
fun packIntPair(first: Int, second: Int): Long =
    (second.toLong() and 0xFFFFFFFFL) or (first.toLong() shl 32)
