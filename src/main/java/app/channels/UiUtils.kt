/*
 * Gathers the app's shared helpers in the companion of an abstract class: Compose building blocks
 * for focus-driven TV-style controls, an ad banner, a menu overlay and an on-screen keyboard
 * panel, plus plain utilities for ad parsing, URL checks, futures, executors, emoji fonts and
 * network addresses. The composables share a pattern: a remembered focus flag or index drives
 * colors and borders, and clicks go through dpadClickable. Ad data flows from parseMediaItem,
 * which rejects incomplete responses, into adBannerContent, whose per-ad view model loads, caches
 * and tracks the ad. rememberLocaleScript and settingsContent together carry the chosen keyboard
 * script from one screen to the next through cachedScript.
 */
package app.channels

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.Window
import androidx.activity.BackEventCompat
import androidx.activity.compose.BackHandler
import androidx.activity.compose.PredictiveBackHandler
import androidx.annotation.ColorInt
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.horizontalScroll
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.provider.FontRequest
import androidx.core.util.Preconditions
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.common.base.Strings
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.telvivik.player.R
import com.telvivik.player.data.local.entity.ChannelEntity
import kotlinx.coroutines.flow.Flow
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.URI
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import ads.Ad
import ads.AdPlacement
import ads.AdResponseDto
import ads.AdType
import ads.MediaType
import app.ui.ScreenContainer
import app.ui.theme.AppColors
import app.ui.theme.AppFonts
import app.channels.ui.RecordingViewModel
import app.player.ui2.PlayPreviewVideo
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.FontRequestEmojiCompatConfig

/**
 * Every helper lives in the companion, so callers reach it through the class name without an
 * instance; select is the only member a subclass must supply.
 */
abstract class UiUtils {
    companion object {
        const val ZERO_A: Int = 0
        const val ZERO_B: Int = 0
        const val ZERO_C: Int = 0
        const val ZERO_D: Int = 0
        const val ZERO_E: Int = 0
        const val ZERO_F: Int = 0
        const val ZERO_G: Int = 0

        /**
         * The check is exact and case-sensitive, so only "GET" and "HEAD" return false; "get",
         * "POST" or an empty string all return true.
         */
        fun permitsRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"

        /**
         * Uses ScrollState.Saver with rememberSaveable, so the scroll offset is restored when
         * saved state is restored; a fresh screen starts at offset 0.
         */
        @Composable
        fun rememberStateHolder(): ScrollState =
            rememberSaveable(saver = ScrollState.Saver) {
                ScrollState(0)
            }

        /**
         * Returns a state whose first value comes from cachedScript when set, otherwise from the
         * device's default language; later writes to the state are copied back into cachedScript
         * during composition.
         */
        @Composable
        fun rememberLocaleScript(): MutableState<ScriptLocale> {
            val state = remember {
                // Maps language codes to scripts: "ru" gives CYRILLIC, "fa" gives ARABIC, and both
                // "he" and the older Java code "iw" give HEBREW; any code not listed, such as
                // "en", falls back to LATIN.
                val initial = cachedScript ?: when (Locale.getDefault().language) {
                    "ar", "fa", "ur" -> ScriptLocale.ARABIC
                    "he", "iw" -> ScriptLocale.HEBREW
                    "be", "bg", "kk", "mk", "ru", "sr", "uk" -> ScriptLocale.CYRILLIC
                    else -> ScriptLocale.LATIN
                }
                mutableStateOf(initial)
            }
            // Reading state.value here subscribes this composable, so a new selection recomposes
            // it and re-keys the remember below.
            val current = state.value
            // Keeps the last chosen script so the next screen starts with it.
            remember(current) {
                cachedScript = current
                current
            }
            return state
        }

        /**
         * Both parts pass through withoutBlank; a null or blank suffix leaves only the base,
         * otherwise the suffix comes first with one space, so value "News" and suffix "HD" give
         * "HD" placed before "News".
         */
        fun combineNames(value: String, suffix: String?): String {
            val base = value.withoutBlank()
            val extra = suffix?.takeIf { it.isNotBlank() }?.withoutBlank()
            return if (extra != null) "$extra $base" else base
        }

        /**
         * Chooses one path by API level, newest first, and returns after the first match so only
         * one mechanism ever touches the window.
         */
        fun setLightStatusBars(window: Window, enabled: Boolean) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                applyLightBarsApi35(window, enabled)
                return
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                applyLightBarsApi30(window, enabled)
                return
            }
            // On older versions the decor view's visibility bits are read, changed and written
            // back, so bits outside the mask keep their values; enabled clears the masked bits and
            // disabled sets them.
            val view = window.decorView
            @Suppress("DEPRECATION")
            val current = view.systemUiVisibility
            @Suppress("DEPRECATION")
            view.systemUiVisibility = if (enabled) {
                current and 0x700.inv() // SYSTEM_UI_FLAG_LAYOUT_STABLE | LAYOUT_HIDE_NAVIGATION | LAYOUT_FULLSCREEN
            } else {
                current or 0x700
            }
        }

        /**
         * The tint is applied to the passed drawable object itself; nothing is returned.
         */
        fun tintDrawable(drawable: Drawable, @ColorInt color: Int) {
            drawable.setTint(color)
        }

        /**
         * Returns null unless the response names a campaign and a placement, has a known ad and
         * media type, and carries what its media type needs to be shown.
         */
        fun parseMediaItem(body: AdResponseDto): Ad? {
            if (body.campaignId.isBlank()) return null
            if (body.placement.isBlank()) return null

            // Enum valueOf throws for any name that is not an exact, case-sensitive match, and
            // runCatching turns that into UNKNOWN, which is rejected further down.
            val adType = runCatching { AdType.valueOf(body.adType) }.getOrDefault(AdType.UNKNOWN)
            val mediaType = runCatching { MediaType.valueOf(body.mediaType) }.getOrDefault(MediaType.UNKNOWN)
            val mediaUrl = body.mediaUrl.let { if (isHttpUrl(it)) it else null }.orEmpty()
            val thumbnailUrl = body.thumbnailUrl.let { if (isHttpUrl(it)) it else null }.orEmpty()
            val clickUrl = body.clickUrl.let { if (isHttpUrl(it)) it else null }.orEmpty()

            // The Ad is built before the type checks, but it is only returned once those checks
            // pass.
            val item = Ad(
                campaignId = body.campaignId,
                advertiserId = body.advertiserId,
                advertiser = body.advertiser,
                activity = body.activity,
                placement = body.placement,
                adType = adType,
                mediaType = mediaType,
                mediaUrl = mediaUrl,
                thumbnailUrl = thumbnailUrl,
                title = body.title,
                description = body.description,
                ctaText = body.ctaText,
                clickUrl = clickUrl,
                durationSec = body.durationSec,
                frequencyCapMinutes = body.frequencyCapMinutes,
            )

            if (adType == AdType.UNKNOWN) return null
            if (mediaType == MediaType.UNKNOWN) return null

            return when (mediaType) {
                MediaType.IMAGE, MediaType.VIDEO -> item.takeIf { it.mediaUrl.isNotBlank() }
                MediaType.TEXT -> item.takeIf { it.title.isNotBlank() || it.description.isNotBlank() }
                MediaType.UNKNOWN -> null
            }
        }

        /**
         * Attaches vertical scrolling bound to the given state, so the caller can read or drive
         * the offset.
         */
        fun applyScrollable(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)

        /**
         * sortIndex always takes the timestamp, while providerSort takes it only when updated is
         * true and is set to -1 otherwise; timestamp 1000 with updated false gives sortIndex 1000
         * and providerSort -1.
         */
        fun withChannelTimestamp(entity: ChannelEntity, timestamp: Long, updated: Boolean): ChannelEntity =
            entity.copy(sortIndex = timestamp, providerSort = timestamp.takeIf { updated } ?: -1L)

        /**
         * A single focusable pill whose background, border and text switch to accent colors while
         * it holds focus; the click is handled by dpadClickable.
         */
        @Composable
        fun textSelectorRow(text: String, onClick: () -> Unit) {
            // The focus flag lives only in composition, so it starts false each time the row
            // enters the tree.
            val focused = remember { mutableStateOf(false) }
            Row(
                modifier = Modifier.padding(start = 14.dp, top = 6.dp, end = 14.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val shape = RoundedCornerShape(8.dp)
                // onFocusChanged sits before focusable in the chain so it observes the focus
                // target that focusable creates; placed after it, the flag would not update.
                Box(
                    modifier = dpadClickable(
                        1,
                        Modifier
                            .clip(shape)
                            .background(if (focused.value) AppColors.accent() else AppColors.surface, RectangleShape)
                            .border(1.dp, if (focused.value) AppColors.accent() else AppColors.border, shape)
                            .onFocusChanged { focused.value = it.isFocused }
                            .focusable(enabled = true, interactionSource = null),
                        onClick,
                        false
                    ).padding(horizontal = 16.dp, vertical = 7.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = text,
                        color = if (focused.value) AppColors.onAccent() else AppColors.textSecondary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppFonts.body
                    )
                }
            }
        }

        /**
         * Draws the empty_state string as a small, letter-spaced label; the ad banner reuses it as
         * the tag drawn over its content.
         */
        @Composable
        fun emptyStateText() {
            Text(
                text = stringResource(R.string.empty_state),
                modifier = Modifier.padding(start = 14.dp, top = 8.dp, bottom = 2.dp),
                color = AppColors.textSecondary,
                fontSize = 9.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.body,
                letterSpacing = 1.6.sp
            )
        }

        /**
         * Loads, shows and tracks one ad slot; the view model is scoped by ad id, so each
         * placement keeps its own cached result and playback position.
         */
        @Composable
        fun adBannerContent(
            ad: AdPlacement,
            modifier: Modifier = Modifier,
            position: Int,
            showCallToAction: Boolean = true,
            onClick: (Ad) -> Unit = {},
        ) {
            // The id keys the view model, the cached state and the load effect, so a new placement
            // id starts a fresh load instead of reusing the old result.
            val adId = ad.id
            val viewModel: AdViewModel = hiltViewModel(key = "ad_$adId")
            val context = LocalContext.current
            // Starts from the view model's cached state so a recomposition or a return to the
            // screen can show an ad already loaded without waiting for loadAd.
            val uiState = remember(adId) { mutableStateOf(viewModel.cachedState) }
            // Runs once per ad id and replaces the state with the load result; a null result or a
            // null ad leaves the slot empty.
            LaunchedEffect(adId) {
                uiState.value = viewModel.loadAd(context, ad)
            }
            val content = uiState.value?.ad
            val progress = uiState.value?.progress ?: 0f
            // Keyed on whether content exists, so onClick fires when an ad first appears, not on
            // every recomposition; despite its name it is not tied to a user click.
            LaunchedEffect(content != null) {
                if (content != null) onClick(content)
            }
            // Nothing is drawn and no impression is tracked until an ad is present; the effects
            // above still run.
            if (content == null) return
            // Keyed on campaign id, so one impression is recorded per campaign shown in this slot,
            // and a new campaign records again.
            LaunchedEffect(content.campaignId) {
                viewModel.trackImpression(content)
            }
            // The lambda captures the current context and ad, so the call-to-action opens the link
            // of the ad now shown.
            val openClickUrl = { viewModel.openClickUrl(context, content) }
            val shape = RoundedCornerShape(14.dp)
            // Text ads stack the label, the text body and an optional call-to-action in a column;
            // the early return keeps them out of the media box below.
            if (content.mediaType == MediaType.TEXT) {
                Column(
                    modifier = modifier
                        .fillMaxWidth()
                        .clip(shape)
                        .background(AppColors.surface, RectangleShape)
                        .border(1.dp, AppColors.border, shape)
                ) {
                    emptyStateText()
                    AdTextContent(content, Modifier.fillMaxWidth())
                    // The call-to-action needs the flag plus both a link and a label; an ad with a
                    // link but an empty ctaText shows no button.
                    if (showCallToAction && content.clickUrl.isNotBlank() && content.ctaText.isNotBlank()) {
                        textSelectorRow(content.ctaText, openClickUrl)
                    }
                }
                return
            }
            // Media ads fill a box in three layers drawn in order: the image or video, the label
            // pinned top-start on a dark translucent backing, then the optional button at
            // bottom-start.
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .clip(shape)
                    .background(AppColors.surface, RectangleShape)
                    .border(1.dp, AppColors.border, shape),
                contentAlignment = Alignment.TopStart
            ) {
                // Image and video each report completion back through the view model with the
                // shared uiState, so the view model can change what this slot shows.
                when (content.mediaType) {
                    MediaType.IMAGE -> AdImageContent(
                        content,
                        position,
                        progress,
                        Modifier.fillMaxWidth(),
                        { viewModel.onImageFinished(uiState) }
                    )
                    MediaType.VIDEO -> PlayPreviewVideo(
                        content,
                        position,
                        Modifier.fillMaxWidth(),
                        viewModel.resumePosition,
                        { viewModel.onVideoStarted(content) },
                        { viewModel.onVideoError(content) },
                        { viewModel.onVideoFinished(uiState) }
                    )
                    else -> {
                        // Nothing can be shown for this media type, so the ad is dropped.
                        val cleared = AdUiState(null, 0f)
                        // Clearing both the cache and the local state keeps the dropped ad from
                        // coming back when the composable is rebuilt from cachedState.
                        viewModel.cachedState = cleared
                        uiState.value = cleared
                    }
                }
                // The clipped bottom-end corner and translucent black backing keep the label
                // readable over any image or video frame.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .clip(RoundedCornerShape(bottomEnd = 10.dp))
                        .background(Color(0xB3000000), RectangleShape),
                    contentAlignment = Alignment.TopStart
                ) {
                    emptyStateText()
                }
                // Same rule as for text ads: the flag, a link and a label are all required.
                if (showCallToAction && content.clickUrl.isNotBlank() && content.ctaText.isNotBlank()) {
                    Box(
                        modifier = Modifier.align(Alignment.BottomStart),
                        contentAlignment = Alignment.TopStart
                    ) {
                        textSelectorRow(content.ctaText, openClickUrl)
                    }
                }
            }
        }

        /**
         * Draws a full-screen dimmed overlay that takes focus and sends every key event to
         * handleMenuKey, which moves the entry and option indices or calls onSelect and onDismiss.
         */
        @Composable
        fun searchSuggestionsBar(menu: ChannelMenu, onSelect: (Any?) -> Unit, onDismiss: () -> Unit) {
            val details = menu.details
            val entries = details.entries
            val actionLabel = details.actionLabel
            // The action option exists only when both its label and its target are non-blank.
            val hasAction = actionLabel.isNotBlank() && details.actionTarget.isNotBlank()
            // The option list always ends with a fixed string option and starts with the action
            // label only when hasAction is true, so it holds one or two items.
            val options = buildList {
                if (hasAction) add(actionLabel)
                add(stringResource(2131689623))
            }
            // Indices and the focus flag are keyed on the menu id, so opening a different menu
            // resets both selections to 0.
            val entryIndex = remember(details.id) { mutableIntStateOf(0) }
            val optionIndex = remember(details.id) { mutableIntStateOf(0) }
            val focused = remember(details.id) { mutableStateOf(false) }
            // Not keyed, so the same requester survives menu changes and can be reused by the
            // focus effect.
            val focusRequester = remember { FocusRequester() }
            // Back dismisses the overlay instead of passing the press on to outer handlers.
            BackHandler { onDismiss() }
            // Focus has to sit on this box for onKeyEvent to receive keys, so focusRequester,
            // onFocusChanged and focusable are all on the same node.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xCC000000), RectangleShape)
                    .focusRequester(focusRequester)
                    .onFocusChanged { focused.value = it.isFocused }
                    .focusable(enabled = true, interactionSource = null)
                    .onKeyEvent { event ->
                        handleMenuKey(event, options, entries, hasAction, onSelect, details, onDismiss, entryIndex, optionIndex)
                    },
                contentAlignment = Alignment.TopStart
            ) {
                ScreenContainer(null) {
                    MenuOverlay(entries, optionIndex, details, options, entryIndex)
                }
            }
            // Runs for each new menu id and asks for focus only if the overlay does not hold it
            // yet, so key handling starts without a prior tap.
            LaunchedEffect(details.id) {
                if (!focused.value) focusRequester.requestFocus()
            }
        }

        /**
         * collectAsStateWithLifecycle stops collecting while the lifecycle is below its active
         * state, and back presses go to onBack.
         */
        @Composable
        fun observeViewModelContent(onBack: () -> Unit, viewModel: RecordingViewModel = hiltViewModel()) {
            val uiState = viewModel.uiState.collectAsStateWithLifecycle()
            val context = LocalContext.current
            BackHandler { onBack() }
            ScreenContainer(null) {
                RecordingScreenContent(uiState, viewModel, context)
            }
        }

        /**
         * The icon takes a fixed 24dp; the text column gets the remaining width through weight,
         * and the subtitle is cut to two lines.
         */
        @Composable
        fun titleWithSubtitle(icon: ImageVector, title: String, subtitle: String) {
            val shape = RoundedCornerShape(16.dp)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .clip(shape)
                    .background(Color(0x0AFFFFFF), RectangleShape)
                    .border(1.dp, AppColors.border, shape)
                    .padding(20.dp),
                horizontalArrangement = Arrangement.spacedBy(18.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = AppColors.accent()
                )
                // fill = true makes the column take the full leftover width, so long titles wrap
                // instead of pushing the icon away.
                Column(modifier = Modifier.weight(1f, fill = true)) {
                    Text(
                        text = title,
                        color = AppColors.textPrimary,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppFonts.body
                    )
                    Text(
                        text = subtitle,
                        modifier = Modifier.padding(top = 4.dp),
                        color = AppColors.textMuted,
                        fontSize = 14.sp,
                        fontFamily = AppFonts.body,
                        maxLines = 2
                    )
                }
            }
        }

        /**
         * A fixed 68dp tall key; focus switches it to the focused background with a 2dp accent
         * border, and fontSize is an Int converted to sp by the caller's choice.
         */
        @Composable
        fun toggleChip(text: String, modifier: Modifier, fontSize: Int, onClick: () -> Unit) {
            val focused = remember { mutableStateOf(false) }
            val shape = RoundedCornerShape(14.dp)
            Box(
                modifier = dpadClickable(
                    1,
                    modifier
                        .height(68.dp)
                        .onFocusChanged { focused.value = it.isFocused }
                        .clip(shape)
                        .background(if (focused.value) AppColors.focusedBackground else Color(0x0DFFFFFF), RectangleShape)
                        .border(
                            if (focused.value) 2.dp else 1.dp,
                            if (focused.value) AppColors.accent() else AppColors.border,
                            shape
                        ),
                    onClick,
                    false
                ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = text,
                    color = if (focused.value) AppColors.textPrimary else Color(0xFFE7E9ED),
                    fontSize = fontSize.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFonts.body
                )
            }
        }

        /**
         * Focus outranks selection: a focused chip always shows the accent border and primary
         * text, a selected but unfocused chip shows a tinted border and accent text, and any other
         * chip stays neutral.
         */
        @Composable
        fun filterChip(label: String, selected: Boolean, onClick: () -> Unit) {
            val focused = remember { mutableStateOf(false) }
            val shape = RoundedCornerShape(19.dp)
            Box(
                modifier = dpadClickable(
                    1,
                    Modifier
                        .height(38.dp)
                        .onFocusChanged { focused.value = it.isFocused }
                        .clip(shape)
                        .background(
                            if (!focused.value && !selected) Color(0x0DFFFFFF) else AppColors.focusedBackground,
                            RectangleShape
                        )
                        .border(
                            if (focused.value) 2.dp else 1.dp,
                            if (focused.value) AppColors.accent() else if (selected) Color(0x6622A3E8) else AppColors.border,
                            shape
                        ),
                    onClick,
                    false
                ).padding(horizontal = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = label,
                    color = if (focused.value) AppColors.textPrimary else if (selected) AppColors.accent() else Color(0xFFE7E9ED),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFonts.body
                )
            }
        }

        /**
         * Supplies a fresh AppTheme and forces left-to-right layout for the given content,
         * whatever direction the locale would choose.
         */
        @Composable
        fun ltrContent(content: @Composable () -> Unit) {
            CompositionLocalProvider(
                LocalAppTheme provides AppTheme(),
                LocalLayoutDirection provides LayoutDirection.Ltr
            ) {
                content()
            }
        }

        /**
         * onBack receives the flow of back gesture events and runs while the gesture is in
         * progress; with enabled false the handler does not take back presses.
         */
        @Composable
        fun backPressHandler(enabled: Boolean, onBack: suspend (Flow<BackEventCompat>) -> Unit) {
            PredictiveBackHandler(enabled = enabled, onBack = onBack)
        }

        /**
         * Builds the keyboard panel in three rows: a script picker, the key grid and the space,
         * backspace and clear keys; the script is passed in and changed only through
         * onScriptSelected.
         */
        @Composable
        fun settingsContent(
            script: ScriptLocale,
            onScriptSelected: (ScriptLocale) -> Unit,
            onKeyPressed: (String) -> Unit,
            onSpace: () -> Unit,
            onBackspace: () -> Unit,
            onClear: () -> Unit,
            focusRequester: FocusRequester,
            modifier: Modifier = Modifier,
        ) {
            Column(modifier = modifier) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 14.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Locale.ROOT keeps uppercasing independent of the device language, so letters
                    // such as "i" are not mapped by language-specific rules.
                    Text(
                        text = stringResource(2131690582).uppercase(Locale.ROOT),
                        modifier = Modifier.padding(end = 6.dp),
                        color = AppColors.textSecondary,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = AppFonts.body,
                        letterSpacing = 1.2.sp
                    )
                    // One chip per script entry, marked selected by equality with the current
                    // script, so exactly one chip is highlighted.
                    for (option in ScriptLocale.entries) {
                        filterChip(option.displayName, option == script) { onScriptSelected(option) }
                    }
                }
                // The keys follow the writing direction of the selected script.
                CompositionLocalProvider(
                    LocalLayoutDirection provides if (script.isRtl) LayoutDirection.Rtl else LayoutDirection.Ltr
                ) {
                    KeyboardGrid(script, focusRequester, onKeyPressed)
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Weights 2, 1 and 1 give the space key half of the width left after the 12dp
                    // gaps and the other two keys a quarter each.
                    toggleChip(script.spaceLabel, Modifier.weight(2f, fill = true), 16, onSpace)
                    toggleChip(stringResource(2131691159), Modifier.weight(1f, fill = true), 16, onBackspace)
                    toggleChip(stringResource(2131691158), Modifier.weight(1f, fill = true), 16, onClear)
                }
            }
        }

        /**
         * Stacks an uppercased caption above a larger display-font label with a 6dp gap.
         */
        @Composable
        fun headerWithLabel(title: String, label: String) {
            Column(modifier = Modifier) {
                Text(
                    text = title.uppercase(Locale.ROOT),
                    color = AppColors.textSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppFonts.body
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = label,
                    color = AppColors.textPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppFonts.display
                )
            }
        }

        /**
         * Places the raw bits of the receiver in the upper 32 bits and those of other in the lower
         * 32 bits of one Long.
         */
        infix fun Float.packFloats(other: Float): Long {
            val high = toRawBits().toLong()
            // The mask is needed because toLong sign-extends: -0f has raw bits 0x80000000, which
            // would fill the high half with ones and overwrite the receiver's bits in the or.
            val low = other.toRawBits().toLong() and 0xFFFFFFFFL
            return (high shl 32) or low
        }

        /**
         * Gives every composable inside content the current selected id set through
         * LocalSelectedIds, so nested items read it without it being passed down.
         */
        @Composable
        fun observeSetContent(content: @Composable () -> Unit) {
            val viewModel: SelectionViewModel = hiltViewModel()
            val selectedIds = viewModel.selectedIds.collectAsState()
            CompositionLocalProvider(LocalSelectedIds provides selectedIds.value) {
                content()
            }
        }

        /**
         * Builds a fixed pool whose threads come from CoreThreadFactory with the given flag.
         */
        fun newCoreExecutor(forTasks: Boolean): ExecutorService {
            val threadFactory = CoreThreadFactory(forTasks)
            val cores = Runtime.getRuntime().availableProcessors()
            // Uses one thread fewer than the core count, at most 4 and at least 2: 8 cores give
            // min(7, 4) = 4 threads, while 2 cores give min(1, 4) = 1, raised to 2.
            val threads = Math.min(cores - 1, 4).coerceAtLeast(2)
            return Executors.newFixedThreadPool(threads, threadFactory)
        }

        /**
         * The star-typed future and callback are cast to Any? so Futures.addCallback accepts them;
         * the callback then runs on the given executor when the future completes.
         */
        fun addFutureCallback(future: ListenableFuture<*>, callback: FutureCallback<*>, executor: Executor) {
            @Suppress("UNCHECKED_CAST") Futures.addCallback(future as ListenableFuture<Any?>, callback as FutureCallback<Any?>, executor)
        }

        /**
         * Returns an emoji config backed by the first system-app content provider that answers the
         * emoji font action, or null when none is found or its package cannot be looked up.
         */
        fun findEmojiFontProvider(context: Context): FontRequestEmojiCompatConfig? {
            // The helper only supplies signing signatures; the API level chooses how they are
            // read.
            val provider = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28()
            } else {
                DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API19()
            }

            val packageManager = context.packageManager
            Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider")
            // Flags 0 means no extra filtering, so every provider that declares the action is
            // returned and filtered below.
            val emojiProvidersList = packageManager.queryIntentContentProviders(Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
            val query = emojiProvidersList.iterator().let { iterator ->
                var info: ProviderInfo? = null
                while (iterator.hasNext()) {
                    // Entries with no provider info or no application flags are skipped instead of
                    // failing the search.
                    val providerInfo = iterator.next().providerInfo ?: continue
                    val flags = providerInfo.applicationInfo?.flags ?: continue
                    // Only a provider from a system app is trusted to serve the emoji font.
                    if ((flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                        info = providerInfo
                        break
                    }
                }
                info
            }.let { bestProvider ->
                if (bestProvider == null) null else try {
                    // The FontRequest takes the provider's authority and package, a fixed query
                    // string and the package signatures wrapped in one more list, as a single
                    // certificate set.
                    val emojiProviderInfo = bestProvider
                    FontRequest(
                        emojiProviderInfo.authority,
                        emojiProviderInfo.packageName,
                        "emojicompat-emoji-font",
                        listOf(provider.getSigningSignatures(packageManager, emojiProviderInfo.packageName).map { it.toByteArray() })
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    // A package that vanishes between the query and the signature lookup lands
                    // here; the error is logged and the method returns null.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            }

            // The config is created only when a request could be built; otherwise the caller
            // receives null.
            return query?.let { request -> FontRequestEmojiCompatConfig(context, request) }
        }

        fun createDefaultSpec(): PreferencesStore = PreferencesStore(true)

        fun intsEqual(first: Int, second: Int): Boolean = first == second

        /**
         * Reads a result from a future that must already be finished, ignoring interrupts; an
         * ExecutionException from the future passes to the caller.
         */
        @Throws(ExecutionException::class)
        fun getUninterruptibly(future: Future<*>): Any? {
            var interrupted = false
            try {
                // Throws IllegalStateException when the future is not done, so this call never
                // blocks waiting for the result.
                check(future.isDone) { Strings.lenientFormat("Future was expected to be done: %s", future) }
                // Each interrupt during get is swallowed and get is retried; the loop ends only
                // when get returns or throws something other than InterruptedException.
                while (true) {
                    try {
                        return future.get()
                    } catch (e: InterruptedException) {
                        interrupted = true
                    }
                }
            } finally {
                // The interrupt flag is restored in finally, so a caller further up still sees an
                // interrupt swallowed by the loop.
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }

        /**
         * Despite the name this attaches horizontal scrolling bound to the given state.
         */
        fun applyNonScrollable(modifier: Modifier, state: ScrollState): Modifier = modifier.horizontalScroll(state)

        /**
         * Returns a future that is already complete with value, so its listeners run as soon as
         * they are added.
         */
        infix fun immediateFuture(value: Any?): ListenableFuture<*> =
            Futures.immediateFuture(value)

        /**
         * searchName is rebuilt from name and customName with combineNames, so a custom name leads
         * the searchable text.
         */
        fun withResolvedName(entity: ChannelEntity): ChannelEntity =
            entity.copy(searchName = combineNames(entity.name, entity.customName))

        fun isHttpUrl(value: String?): Boolean {
            val raw = value?.trim().orEmpty()
            if (raw.isEmpty()) return false
            // The URI constructor throws on malformed text, and runCatching turns that into false
            // instead of an exception.
            return runCatching {
                val uri = URI(raw)
                (uri.scheme == "http" || uri.scheme == "https") && !uri.host.isNullOrBlank()
            }.getOrDefault(false)
        }

        /**
         * Returns the dotted IPv4 text of a private address on an active, non-loopback,
         * non-virtual interface, or null when there is none or listing the interfaces throws.
         */
        fun getLocalIpAddress(): String? {
            return runCatching {
                // Each address keeps its interface name so the preference step below can match on
                // the name; only site-local IPv4 addresses survive the filter.
                val candidates = Collections.list(NetworkInterface.getNetworkInterfaces())
                    .filter { it.isUp && !it.isLoopback && !it.isVirtual }
                    .flatMap { nif ->
                        Collections.list(nif.inetAddresses)
                            .map { nif.name to it }
                    }
                    .filter { (_, address) ->
                        address is Inet4Address && address.isSiteLocalAddress
                    }
                // Prefer Wi-Fi or Ethernet, otherwise take the first site-local address.
                (candidates.firstOrNull { (name, _) -> name.startsWith("wlan") || name.startsWith("eth") }
                    ?: candidates.firstOrNull())
                    ?.second
                    ?.hostAddress
            }.getOrNull()
        }
    }

    /**
     * The one abstract member; no helper in the companion calls it.
     */
    abstract fun select(key: String, items: List<*>): List<*>
}
