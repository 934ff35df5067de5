/*
 * Gathers the helpers UiUtils builds on: keyboard alphabets and their key grid, status bar
 * appearance, D-pad clicks, thread naming, ad banners, a key-driven menu, composition locals and
 * the DVR storage panel. Where pieces pair, they share state that the caller passes in.
 * handleMenuKey moves the entryIndex and optionIndex that MenuOverlay draws and its chips set.
 * AdImageContent reports a loaded image through onFinished, and AdViewModel's finish methods set
 * progress to 1 and refresh cachedState. RecordingScreenContent combines the storage figures with
 * recordingTimeLeft.
 */
package app.channels

import ads.Ad
import ads.AdPlacement
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.StatFs
import android.text.format.Formatter
import android.view.Window
import android.view.WindowInsetsController
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import app.channels.ui.RecordingViewModel
import app.data.model.RecordingRef
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import coil.compose.AsyncImage
import com.telvivik.player.R
import com.telvivik.player.data.ads.AdRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

// Small pieces UiUtils calls that had no class of their own in the tree.

/** The alphabet the on-screen keyboard shows. */
enum class ScriptLocale(val displayName: String, val isRtl: Boolean, val spaceLabel: String, val rows: List<String>) {
    /**
     * Each string in rows is one keyboard row with one key per character. Every script starts with
     * the same digit row, and isRtl marks the right-to-left scripts.
     */
    LATIN("ABC", false, "Space", listOf("1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm")),
    CYRILLIC("АБВ", false, "Пробел", listOf("1234567890", "йцукенгшщзхъ", "фывапролджэ", "ячсмитьбю")),
    ARABIC("أبج", true, "مسافة", listOf("1234567890", "ضصثقفغعهخحج", "شسيبلاتنمك", "ئءؤرىةوزظد")),
    HEBREW("אבג", true, "רווח", listOf("1234567890", "קראטוןםפ", "שדגכעיחלךף", "זסבהנמצתץ")),
}

/** The script last chosen on a keyboard in this process. */
internal var cachedScript: ScriptLocale? = null

/** Trims the text and folds each run of whitespace into one space. */
internal fun String.withoutBlank(): String = trim().replace(Regex("\\s+"), " ")

/**
 * Serves both as the appearance value and as the mask, so only the light status bar bit ever
 * changes.
 */
private const val LIGHT_STATUS_BARS = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS

/**
 * Passing 0 under the mask clears the bit and leaves other appearance flags untouched; with no
 * insets controller, nothing happens.
 */
internal fun applyLightBarsApi35(window: Window, enabled: Boolean) {
    // From API 35 the app draws edge to edge, so only the appearance bit is set.
    window.insetsController?.setSystemBarsAppearance(if (enabled) LIGHT_STATUS_BARS else 0, LIGHT_STATUS_BARS)
}

internal fun applyLightBarsApi30(window: Window, enabled: Boolean) {
    // Window.insetsController exists only from API 30 (R), so older devices return without any
    // change.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return
    window.insetsController?.setSystemBarsAppearance(if (enabled) LIGHT_STATUS_BARS else 0, LIGHT_STATUS_BARS)
}

/** Clickable by touch and by the D-pad centre or Enter key; [role] and [indication] are kept for callers. */
internal fun dpadClickable(role: Int, modifier: Modifier, onClick: () -> Unit, indication: Boolean): Modifier =
    modifier
        .onKeyEvent { event ->
            if (event.type == KeyEventType.KeyUp &&
                (event.key == Key.DirectionCenter || event.key == Key.Enter || event.key == Key.NumPadEnter)
            ) {
                // Consumes the key-up of centre, Enter or numpad Enter after clicking. Key-downs
                // and all other keys return false and travel on.
                onClick(); true
            } else false
        }
        .clickable(onClick = onClick)

/** Names the worker threads of an executor made by [UiUtils.newCoreExecutor]. */
internal class CoreThreadFactory(private val forTasks: Boolean) : ThreadFactory {
    // Per-factory counter; incrementAndGet is atomic, so threads created concurrently get distinct
    // names numbered from 1, for example WM.task-1 and WM.task-2.
    private val count = AtomicInteger(0)
    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, (if (forTasks) "WM.task-" else "androidx.work-") + count.incrementAndGet())
}

/** The spec [UiUtils.createDefaultSpec] gives: whether the stored preferences are used. */
class PreferencesStore(val enabled: Boolean)

/** The ad a banner shows and how far its image/video has played (0..1). */
data class AdUiState(val ad: Ad?, val progress: Float)

/** One banner placement: loads its ad, counts impressions, clicks and video events. */
@HiltViewModel
class AdViewModel @Inject constructor(private val ads: AdRepository) : ViewModel() {
    /**
     * The last state loaded or finished, kept beside the Compose state that callers hold.
     */
    var cachedState: AdUiState? = null
    var resumePosition: Int = 0

    /**
     * A null ad from requestAd still yields a state with progress 0, and that state is cached too.
     */
    suspend fun loadAd(context: Context, placement: AdPlacement): AdUiState =
        AdUiState(ads.requestAd(placement), 0f).also { cachedState = it }

    fun trackImpression(ad: Ad) = ads.trackImpression(ad)

    fun openClickUrl(context: Context, ad: Ad) {
        // The click is counted before the link opens, so it is counted even when opening fails.
        ads.trackClick(ad)
        // runCatching swallows a failed start, such as no app for the URL; NEW_TASK lets a
        // non-activity context start the activity.
        runCatching {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ad.clickUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    fun onImageFinished(state: MutableState<AdUiState?>) {
        // Marks playback complete; a null state stays null, and the cache follows it.
        state.value = state.value?.copy(progress = 1f)
        cachedState = state.value
    }

    fun onVideoStarted(ad: Ad) = ads.trackVideo(ad, "START")

    fun onVideoError(ad: Ad) = ads.trackVideo(ad, "ERROR")

    fun onVideoFinished(state: MutableState<AdUiState?>) {
        // COMPLETE is reported only when the state holds an ad, and before progress moves to 1.
        state.value?.ad?.let { ads.trackVideo(it, "COMPLETE") }
        state.value = state.value?.copy(progress = 1f)
        cachedState = state.value
    }
}

/**
 * Blank title or description lines are left out entirely, and the description is cut at three
 * lines.
 */
@Composable
internal fun AdTextContent(ad: Ad, modifier: Modifier) {
    Column(modifier.padding(horizontal = 14.dp, vertical = 6.dp)) {
        if (ad.title.isNotBlank()) {
            Text(ad.title, color = AppColors.textPrimary, fontSize = 15.sp, fontFamily = AppFonts.body)
        }
        if (ad.description.isNotBlank()) {
            Text(ad.description, color = AppColors.textSecondary, fontSize = 13.sp, fontFamily = AppFonts.body, maxLines = 3)
        }
    }
}

@Composable
internal fun AdImageContent(ad: Ad, position: Int, progress: Float, modifier: Modifier, onFinished: () -> Unit) {
    Column(modifier) {
        // An image counts as finished as soon as it loads.
        AsyncImage(
            model = ad.mediaUrl,
            contentDescription = ad.title,
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
            onSuccess = { onFinished() }
        )
        // The bar shows only while progress is at most 0.999 and the ad has a positive duration.
        // For example, progress 0.5 on a 10 s ad shows it, and progress 1 hides it.
        if (progress in 0f..0.999f && ad.durationSec > 0) {
            LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth())
        }
    }
}

/** The entries of a menu overlay and its optional action. */
data class MenuDetails(val id: String, val entries: List<String>, val actionLabel: String, val actionTarget: String)

class ChannelMenu(val details: MenuDetails)

/** Up/down move through the entries, left/right through the options; centre picks an option. */
internal fun handleMenuKey(
    event: KeyEvent,
    options: List<String>,
    entries: List<String>,
    hasAction: Boolean,
    onSelect: (Any?) -> Unit,
    details: MenuDetails,
    onDismiss: () -> Unit,
    entryIndex: MutableIntState,
    optionIndex: MutableIntState,
): Boolean {
    /**
     * Only key-down acts; key-ups return false, so they are not consumed.
     */
    if (event.type != KeyEventType.KeyDown) return false
    when (event.key) {
        // Clamped at 0, so Up on the first entry stays there.
        Key.DirectionUp -> entryIndex.intValue = (entryIndex.intValue - 1).coerceAtLeast(0)
        // The upper bound is itself floored at 0, so with no entries Down keeps the index at 0;
        // with 3 entries, index 2 stays 2.
        Key.DirectionDown -> entryIndex.intValue = (entryIndex.intValue + 1).coerceAtMost((entries.size - 1).coerceAtLeast(0))
        Key.DirectionLeft -> optionIndex.intValue = (optionIndex.intValue - 1).coerceAtLeast(0)
        // With 3 options, Right from index 2 gives 3, which is clamped back to 2.
        Key.DirectionRight -> optionIndex.intValue = (optionIndex.intValue + 1).coerceAtMost(options.size - 1)
        Key.DirectionCenter, Key.Enter, Key.NumPadEnter ->
            if (hasAction && optionIndex.intValue == 0) onSelect(details.actionTarget) else onDismiss()
        Key.Back, Key.Escape -> onDismiss()
        else -> return false
    }
    /**
     * Every handled key is consumed.
     */
    return true
}

@Composable
internal fun ColumnScope.MenuOverlay(
    entries: List<String>,
    optionIndex: MutableIntState,
    details: MenuDetails,
    options: List<String>,
    entryIndex: MutableIntState,
) {
    // Entries are drawn in order, and the one at entryIndex is highlighted, so key navigation
    // shows up here.
    entries.forEachIndexed { index, entry ->
        Text(
            entry,
            color = if (index == entryIndex.intValue) AppColors.textPrimary else AppColors.textSecondary,
            fontSize = 16.sp,
            fontFamily = AppFonts.body
        )
    }
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        options.forEachIndexed { index, option ->
            UiUtils.filterChip(option, index == optionIndex.intValue) {
                // A chip tap writes the same optionIndex that Left and Right move, so touch and
                // D-pad stay in step.
                optionIndex.intValue = index
            }
        }
    }
}

@Composable
internal fun KeyboardGrid(script: ScriptLocale, focusRequester: FocusRequester, onKeyPressed: (String) -> Unit) {
    Column(Modifier.padding(bottom = 12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        script.rows.forEachIndexed { rowIndex, row ->
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                row.forEachIndexed { index, key ->
                    val first = rowIndex == 0 && index == 0
                    // Weight 1 gives every key in a row an equal share, so rows with more
                    // characters get narrower keys; a press passes the key's character as a
                    // string.
                    UiUtils.toggleChip(
                        key.toString(),
                        (if (first) Modifier.focusRequester(focusRequester) else Modifier).weight(1f, fill = true),
                        18
                    ) { onKeyPressed(key.toString()) }
                }
            }
        }
    }
}

/** The theme values a subtree reads. */
class AppTheme(val dark: Boolean = true)

/**
 * A static local: providing a new value recomposes the whole provided subtree, and without a
 * provider readers get AppTheme() with dark set to true.
 */
val LocalAppTheme = staticCompositionLocalOf { AppTheme() }

/** The ids picked in a multi-select screen. */
@HiltViewModel
class SelectionViewModel @Inject constructor() : ViewModel() {
    /**
     * Starts empty; a StateFlow emits only when a new set unequal to the current one is assigned.
     */
    val selectedIds = MutableStateFlow<Set<String>>(emptySet())
}

/**
 * Without a provider, readers see an empty set.
 */
val LocalSelectedIds = compositionLocalOf<Set<String>> { emptySet() }

/**
 * The DVR storage screen (`dvr/storage`, the body of [UiUtils.observeViewModelContent]): the space
 * the recordings use, what is free and in total, the recording time left and the folder, as the
 * first commit's compiled storage panel lays them out; then each recording with its size.
 */
@Composable
internal fun ColumnScope.RecordingScreenContent(uiState: State<List<RecordingRef>>, viewModel: RecordingViewModel, context: Context) {
    // The storage figures are read again on every recomposition of this panel.
    val directory = viewModel.storage.recordingsDirectory()
    val used = viewModel.storage.usedBytes()
    val free = viewModel.storage.availableBytes()
    // StatFs throws for a missing or unreadable path, and runCatching turns that into a total of
    // 0.
    val total = runCatching { StatFs(directory.path).totalBytes }.getOrDefault(0L)
    // Example: 2 GB used of 8 GB total fills a quarter of the bar, and usage above the total is
    // capped at a full bar.
    Column(Modifier.fillMaxWidth().padding(horizontal = 60.dp, vertical = 48.dp)) {
        Text(stringResource(R.string.storage_2), color = AppColors.textPrimary, fontSize = 34.sp, fontFamily = AppFonts.display)
        // A total of zero gives an empty bar instead of dividing by zero.
        LinearProgressIndicator(
            progress = { if (total > 0L) (used.toFloat() / total).coerceIn(0f, 1f) else 0f },
            modifier = Modifier.fillMaxWidth().padding(vertical = 18.dp)
        )
        Row(horizontalArrangement = Arrangement.spacedBy(40.dp)) {
            StorageFigure(stringResource(R.string.used), Formatter.formatShortFileSize(context, used))
            StorageFigure(stringResource(R.string.free_2), Formatter.formatShortFileSize(context, free))
            StorageFigure(stringResource(R.string.total), Formatter.formatShortFileSize(context, total))
            // Time left is estimated from free space, not from the total.
            StorageFigure(stringResource(R.string.time), recordingTimeLeft(free))
        }
        StorageFigure(stringResource(R.string.path), directory.absolutePath)
    }
    // Recordings follow the panel, one row each, with sizes formatted the same way as the figures.
    for (recording in uiState.value) {
        UiUtils.titleWithSubtitle(
            app.ui.icons.AppIcons.Play,
            recording.title,
            Formatter.formatShortFileSize(context, recording.sizeBytes)
        )
    }
}

/**
 * Shows the label in small muted text above its value.
 */
@Composable
private fun StorageFigure(label: String, value: String) {
    Column(Modifier.padding(top = 8.dp)) {
        Text(label, color = AppColors.textMuted, fontSize = 13.sp, fontFamily = AppFonts.body)
        Text(value, color = AppColors.textPrimary, fontSize = 17.sp, fontFamily = AppFonts.body)
    }
}

/**
 * The recording time [freeBytes] hold at 655360 bytes a second of stream, in whole units: days and
 * hours from a day up, hours and minutes from an hour up, else minutes.
 */
internal fun recordingTimeLeft(freeBytes: Long): String {
    // Integer division truncates. Example: 10 GiB (10737418240 bytes) gives 16384 s and 4 h, so
    // "4h 33m"; 100 GiB gives 163840 s and 45 h, so "1d 21h"; 1 GiB gives 1638 s, so "27m".
    val seconds = freeBytes / 655360L
    val hours = seconds / 3600L
    return when {
        // Days and leftover hours; minutes are dropped from a full day up.
        hours >= 24L -> "${hours / 24L}d ${hours % 24L}h"
        // seconds % 3600 / 60 gives the minutes past the last whole hour.
        hours >= 1L -> "${hours}h ${seconds % 3600L / 60}m"
        else -> "${seconds / 60}m"
    }
}
