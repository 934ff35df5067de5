/*
 * Composable playback screens for catch-up, live channel, recorded track and VOD playback. Each
 * screen collects its view model's flows into a title, a subtitle, error text and slot lambdas,
 * then hands them to one shared layout. That layout polls the Media3 Player for position and
 * duration and listens for play, buffering and track changes. It also handles track pickers, scale
 * cycling, hiding the system bars in fullscreen and lifecycle pause/resume, then passes its states
 * and callbacks on to PlayerChrome. The small helpers at the end draw overlay buttons, fades and
 * programme rows, and read or write Boolean states.
 */
package app.ui2

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import kotlinx.coroutines.delay
import app.catchup.CatchupViewModel3
import app.channels.ui.ChannelPlayerViewModel
import app.channels2.ChannelListViewModel
import app.player.ui3.VodPlayerViewModel
import app.data.model.ChannelInfo as Programme
import app.data.model.AspectRatio as ScaleMode
import app.player2.FinishedCounts as FatalPlaybackAlert
import app.ui.badge.formatClock
import app.ui.theme.ColorProvider.accentColor
import app.ui.theme.AccentColor as Palette
import com.telvivik.player.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Fullscreen catch-up player: [PlayerLayout] wired to [CatchupViewModel3].
 */
@Composable
fun CatchupPlayerScreen(onBack: () -> Unit, onRetry: () -> Unit, viewModel: CatchupViewModel3 = hiltViewModel()) {
    // collectAsState subscribes to the view model's flows, so the screen recomposes whenever the
    // error or the playback position changes.
    val error by viewModel.error.collectAsState()
    val position by viewModel.position.collectAsState()
    val session = viewModel.session
    val prog = session?.programme
    // Programme times are held in epoch seconds and are multiplied by 1000 because Date expects
    // milliseconds. The label is the start day and time, an en dash, then the end time. It is null
    // when there is no programme.
    val timeLabel = prog?.let {
        val dayFmt = SimpleDateFormat("EEE d MMM · HH:mm", Locale.getDefault())
        val endFmt = SimpleDateFormat("HH:mm", Locale.getDefault())
        "${dayFmt.format(Date(it.startEpochSec * 1000))}–${endFmt.format(Date(it.stopEpochSec * 1000))}"
    }
    // Auth failures show a login hint instead of the raw error.
    val errorMessage = error?.let {
        // The order of the cases matters: NO_LOGIN is checked first, so a login error always shows
        // the login hint even if it also carries a userError. A userError with a null userMessage
        // gives an empty string, not the generic text.
        when {
            it.code == "NO_LOGIN" -> stringResource(R.string.err_no_login_msg)
            it.userError != null -> it.userMessage.orEmpty()
            else -> stringResource(R.string.err_generic_msg)
        }
    }
    val title = prog?.title.orEmpty()
    val channel = session?.channel
    // Empty parts are dropped before joining, so a session with a channel named "News" and no
    // programme gives "News" alone. When both parts are missing, the blank result becomes null, so
    // the layout receives no subtitle instead of an empty one.
    val subtitle = listOfNotNull(channel?.name, timeLabel).joinToString(" · ").ifBlank { null }
    // Retry is withheld only when retriable is explicitly false. A null error, or an error whose
    // retriable is null, still passes viewModel::retry.
    PlayerLayout(
        title = title,
        subtitle = subtitle,
        player = viewModel.playback.player,
        errorMessage = errorMessage,
        // no retry for errors that cannot be retried
        onRetry = if (error?.retriable == false) null else viewModel::retry,
        onBack = onBack,
        isLive = false,
        onPause = { viewModel.onPause() },
        leadingActions = { CatchupLeadingActions(viewModel) },
        trailingActions = { CatchupTrailingActions(viewModel) },
        progressBar = { modifier -> CatchupProgressBar(viewModel, position, modifier) },
        onSeek = { posMs -> viewModel.seekTo(posMs) },
        details = { CatchupDetails(prog, viewModel) },
        extraContent = { CatchupExtras(viewModel, onRetry, prog) },
    )
}

/**
 * Live TV screen. It combines the selected channel's EPG, the archived programmes, a one-second
 * wall clock, a channel search dialog and a programme details dialog around the shared player
 * layout.
 */
@Composable
fun LiveChannelScreen(onBack: () -> Unit, viewModel: ChannelListViewModel = hiltViewModel()) {
    val selected by viewModel.selectedChannel.collectAsState()
    val playerState by viewModel.controllerState.collectAsState()
    val programmes by viewModel.recordings.collectAsState()
    val channels by viewModel.channels.collectAsState()
    val favourites by viewModel.favoriteIds.collectAsState()
    val recordings by viewModel.cache.remindersByIdFlow.collectAsState()
    val recordingStatus by viewModel.recordings.collectAsState()
    val epgVersion by viewModel.retryCountFlow.collectAsState()
    val catchupChannels by viewModel.catchupChannels.collectAsState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val openRecordings = rememberOpenRecordings()

    // Because it is keyed on selected, the list resets to empty when the channel changes, so the
    // previous channel's guide is not shown while the new one loads.
    var channelProgrammes by remember(selected) { mutableStateOf(emptyList<Programme>()) }
    // Restarts whenever the channel or the EPG version counter changes. The restart cancels any
    // load still running for the old key.
    LaunchedEffect(selected, epgVersion) { channelProgrammes = viewModel.loadEpgForChannel(selected) }
    var archivedProgrammes by remember { mutableStateOf(emptyList<Programme>()) }
    // Archived programmes are fetched again each time the set of catch-up channels changes.
    LaunchedEffect(catchupChannels) { archivedProgrammes = viewModel.archivedProgrammes() }
    // wall clock in epoch seconds, refreshed while the screen is shown
    val now by produceState(System.currentTimeMillis() / 1000) {
        // The producer coroutine is cancelled when the screen leaves composition, and delay is the
        // point where that cancellation takes effect, so the loop does not outlive the screen.
        while (true) {
            delay(1_000)
            value = System.currentTimeMillis() / 1000
        }
    }
    // This is the first guide entry whose isValidAt(now) is true. When there is none, the subtitle
    // and the live progress bar both receive null.
    val current = channelProgrammes.firstOrNull { it.isValidAt(now) }
    var showSearch by remember { mutableStateOf(false) }
    var selectedProgramme by remember { mutableStateOf<Programme?>(null) }

    val nowPlaying = viewModel.findMatchingProgram(selected, programmes)
    val channel = selected
    // Any one of three tests is enough. For example, a channel with catchupDays 0, playlistId 5
    // and id "12" still counts as available if catchupChannels contains "5:12" or "12".
    val catchupAvailable = channel != null &&
        (channel.catchupDays > 0 || "${channel.playlistId}:${channel.id}" in catchupChannels || channel.id in catchupChannels)
    val title = selected?.name.orEmpty()
    // Built from the programme airing now, shown as its title and its start and end clock times.
    val subtitle = current?.let { "${it.title} · ${formatClock(it.startTime)}–${formatClock(it.endTime)}" }
    PlayerLayout(
        title = title,
        subtitle = subtitle,
        player = viewModel.controller.player,
        onBack = onBack,
        isLive = true,
        errorMessage = playerState.error?.userMessage,
        onRetry = viewModel.controller::restart,
        onPause = { PlayerCommandAction(viewModel, 0).invoke() },
        onResume = { viewModel.controller.setPlaying(true) },
        leadingActions = { LiveLeadingActions(viewModel) },
        trailingActions = { LiveTrailingActions(viewModel) },
        progressBar = { modifier -> LiveProgressBar(current, now, modifier) },
        details = {
            LiveChannelDetails(
                catchupAvailable, viewModel, selected, nowPlaying, channelProgrammes, context, channels,
                onSearch = { showSearch = true },
            )
        },
        sidePanel = { modifier ->
            LiveSidePanel(catchupAvailable, viewModel, selected, modifier, onSearch = { showSearch = true })
        },
        extraContent = {
            ProgrammeGuide(
                selected, viewModel, scope, channelProgrammes, archivedProgrammes, now, recordings,
                onProgrammeClick = { selectedProgramme = it },
            )
        },
    )
    // The search dialog lives inside this if block. When showSearch turns false, its remembered
    // query and results leave composition and are discarded.
    if (showSearch) {
        var query by remember { mutableStateOf<String?>(null) }
        // Results start as the channel list captured when the dialog opens. Each new query
        // restarts the effect below, which cancels any search still in flight.
        var results by remember { mutableStateOf(channels) }
        // A null query shows the full channel list; any other query goes to the view model.
        LaunchedEffect(query) { results = query?.let { viewModel.liveRepository.search("LIVE", it, 2000) } ?: channels }
        OverlayDialog(onDismiss = { showSearch = false }) {
            ChannelSearchPanel(
                favourites = favourites,
                now = now,
                selected = selected,
                viewModel = viewModel,
                query = query,
                onQueryChange = { query = it },
                results = results,
                onClose = { showSearch = false },
            )
        }
    }
    // A programme tapped in the guide opens its details. It counts as scheduled when the reminder
    // map contains the key that buildCacheKey makes for this channel and programme.
    selectedProgramme?.let { programme ->
        val info = viewModel.findScheduledProgram(selected, programme, programmes)
        val isScheduled = recordings.containsKey(viewModel.buildCacheKey(selected, programme))
        OverlayDialog(onDismiss = { selectedProgramme = null }) {
            ProgrammeDetails(
                programme, selected, info, viewModel, recordingStatus, isScheduled, openRecordings,
                onClose = { selectedProgramme = null },
            )
        }
    }
}

/**
 * Shared player chrome for every playback screen: video surface, overlay controls, track pickers
 * and fullscreen handling.
 */
@Composable
fun PlayerLayout(
    title: String,
    subtitle: String?,
    player: Player,
    onBack: () -> Unit,
    isLive: Boolean,
    errorMessage: String?,
    onRetry: (() -> Unit)?,
    onPause: () -> Unit = { player.pause() },
    onResume: () -> Unit = {},
    scaleMode: ScaleMode = ScaleMode.FIT,
    leadingActions: @Composable () -> Unit,
    trailingActions: @Composable () -> Unit,
    progressBar: @Composable (Modifier) -> Unit = {},
    onSeek: ((Long) -> Unit)? = null,
    nextLabel: String? = null,
    onNext: () -> Unit = {},
    details: @Composable () -> Unit,
    sidePanel: (@Composable BoxScope.(Modifier) -> Unit)? = null,
    extraContent: @Composable () -> Unit,
) {
    // The hosting context must be an Activity: the cast throws if it is not, and the window is
    // needed to hide or show the system bars.
    val activity = LocalContext.current as Activity
    val lifecycleOwner = LocalLifecycleOwner.current
    // The lifecycle observer below is registered only once per player and lifecycle owner.
    // rememberUpdatedState lets it call the latest pause and resume lambdas. The pause state is
    // kept undelegated because it is also passed to PlayerChrome.
    val currentOnPause = rememberUpdatedState(onPause)
    val currentOnResume by rememberUpdatedState(onResume)
    // Fullscreen is saveable, so it survives configuration changes such as rotation. Controls
    // visibility and the playback mirrors below are rebuilt from scratch.
    val fullscreen = rememberSaveable { mutableStateOf(false) }
    val controlsVisible = remember { mutableStateOf(true) }
    // Seeded from the player, so the first frame already shows the right play state before any
    // listener callback arrives.
    val isPlaying = remember { mutableStateOf(player.isPlaying) }
    val buffering = remember { mutableStateOf(false) }
    val position = remember { mutableStateOf(0L) }
    val duration = remember { mutableStateOf(0L) }
    // A counter bumped on every track change. Reading it inside currentTrackLabel makes the audio
    // and subtitle labels recompute.
    val tracksVersion = remember { mutableStateOf(0) }
    // AspectRatioFrameLayout resize mode of the video surface
    val resizeMode = rememberSaveable { mutableStateOf(0) }
    // The caller's scale mode overwrites the local resize mode when the effect first starts and
    // whenever scaleMode changes. Between those changes, the user can cycle the mode freely.
    LaunchedEffect(scaleMode) { resizeMode.value = scaleMode.resizeMode }
    var trackPickerType by remember { mutableStateOf<Int?>(null) }

    // Keyed on the player, so a new player instance gets a fresh listener and poll loop. The
    // finally block removes the listener when the effect is cancelled or restarted.
    LaunchedEffect(player) {
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(playing: Boolean) {
                isPlaying.value = playing
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                buffering.value = playbackState == Player.STATE_BUFFERING
            }

            override fun onTracksChanged(tracks: Tracks) {
                tracksVersion.value = tracksVersion.value + 1
            }
        }
        player.addListener(listener)
        try {
            // Position and duration are polled every 500 ms, because the player sends no callback
            // for steady progress. Media3 reports a negative duration while it is unknown, so the
            // duration is clamped to 0.
            while (true) {
                position.value = player.currentPosition
                duration.value = player.duration.coerceAtLeast(0L)
                delay(500)
            }
        } finally {
            player.removeListener(listener)
        }
    }
    // hide the controls again after a while of undisturbed playback
    LaunchedEffect(controlsVisible.value, isPlaying.value, fullscreen.value) {
        // Every change to visibility, play state or fullscreen restarts this effect, which resets
        // the 4 s timer. While playback is paused or buffering-paused, the controls stay up.
        if (controlsVisible.value && isPlaying.value) {
            delay(4_000)
            controlsVisible.value = false
        }
    }

    // Picks one of three string resources for the current resize mode. Every mode other than 3 and
    // 4 shares the default label.
    val scaleLabel = stringResource(
        when (resizeMode.value) {
            3 -> 2131690187
            4 -> 2131690189
            else -> 2131690188
        },
    )
    // Both labels take tracksVersion, so they update when the stream's tracks change. The fallback
    // strings are used when nothing is selected.
    val audioLabel = currentTrackLabel(player, tracksVersion, C.TRACK_TYPE_AUDIO, stringResource(2131690191))
    val subtitlesLabel = currentTrackLabel(player, tracksVersion, C.TRACK_TYPE_TEXT, stringResource(2131690249))
    val options = PlayerOptions(
        onToggleFullscreen = {
            fullscreen.value = !fullscreen.value
            controlsVisible.value = true
        },
        onAudioClick = { trackPickerType = C.TRACK_TYPE_AUDIO },
        onSubtitlesClick = { trackPickerType = C.TRACK_TYPE_TEXT },
        onScaleClick = {
            resizeMode.value = when (resizeMode.value) {
                // Each click advances the cycle 0 → 3 → 4 → 0. Any other stored value jumps to 3.
                3 -> 4
                4 -> 0
                else -> 3
            }
        },
        scaleLabel = scaleLabel,
        audioLabel = audioLabel,
        subtitlesLabel = subtitlesLabel,
    )

    // A non-null picker type shows the dialog. Supported tracks of that type are flattened into
    // (group, index) pairs. For example, audio groups holding 2 and 1 supported tracks give 3
    // pairs and 4 options, because "off" sits at index 0. Option i therefore maps to tracks[i -
    // 1].
    trackPickerType?.let { type ->
        val tracks = player.currentTracks.groups
            .filter { it.type == type }
            .flatMap { group -> (0 until group.length).filter { group.isTrackSupported(it) }.map { group to it } }
        val offLabel = stringResource(if (type == C.TRACK_TYPE_TEXT) 2131690249 else 2131690191)
        val labels = tracks.map { (group, index) ->
            val format = group.getTrackFormat(index)
            // The name falls back from the format label, to the language code, to a numbered
            // string. The number is the index within its group plus one, so tracks in different
            // groups can show the same number.
            format.label ?: format.language ?: stringResource(2131690297, index + 1)
        }
        SelectionDialog(
            title = stringResource(if (type == C.TRACK_TYPE_TEXT) 2131690291 else 2131690190),
            options = listOf(offLabel) + labels,
            selectedIndex = -1,
            onSelect = { index ->
                val params = player.trackSelectionParameters.buildUpon()
                if (index == 0) {
                    // the first entry stands for "off" / automatic choice
                    params.clearOverridesOfType(type)
                    // Clearing overrides returns audio to automatic selection. Text is also
                    // disabled entirely, so "off" really hides subtitles.
                    if (type == C.TRACK_TYPE_TEXT) params.setTrackTypeDisabled(type, true)
                } else {
                    val (group, track) = tracks[index - 1]
                    // Re-enabling the type undoes an earlier subtitles-off. setOverrideForType
                    // then replaces any other override of the same type with the chosen group and
                    // track.
                    params.setTrackTypeDisabled(type, false)
                        .setOverrideForType(TrackSelectionOverride(group.mediaTrackGroup, track))
                }
                player.trackSelectionParameters = params.build()
                trackPickerType = null
            },
            onDismiss = { trackPickerType = null },
        )
    }

    // When the key changes, the previous effect's onDispose runs first, then the bars are hidden
    // or shown for the new value. Leaving the screen while in fullscreen still shows the system
    // bars again.
    DisposableEffect(fullscreen.value) {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        if (fullscreen.value) {
            controller.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
        onDispose { controller.show(WindowInsetsCompat.Type.systemBars()) }
    }
    // Enabled only in fullscreen. There, back leaves fullscreen instead of leaving the screen;
    // otherwise the back press goes to the handlers beneath this one.
    BackHandler(enabled = fullscreen.value) { fullscreen.value = false }
    // Forwards the host lifecycle's pause and resume to the screen's callbacks. The observer is
    // re-registered if the player or the lifecycle owner changes, and removed on dispose.
    DisposableEffect(player, lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> currentOnPause.value()
                Lifecycle.Event.ON_RESUME -> currentOnResume()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // The background switches to black in fullscreen and uses the theme's player background
    // otherwise.
    Box(
        Modifier
            .fillMaxSize()
            .background(if (fullscreen.value) Color.Black else PlayerTokens.background, RectangleShape),
    ) {
        // The mutable states are handed over as holders, not values, so PlayerChrome reads their
        // current values itself and can also change fullscreen and controlsVisible.
        PlayerChrome(
            fullscreen = fullscreen,
            player = player,
            resizeMode = resizeMode,
            errorMessage = errorMessage,
            controlsVisible = controlsVisible,
            buffering = buffering,
            isPlaying = isPlaying,
            onBack = onBack,
            isLive = isLive,
            title = title,
            subtitle = subtitle,
            sidePanel = sidePanel,
            options = options,
            leadingActions = leadingActions,
            onPause = currentOnPause,
            trailingActions = trailingActions,
            onSeek = onSeek,
            progressBar = progressBar,
            duration = duration,
            position = position,
            nextLabel = nextLabel,
            onNext = onNext,
            onRetry = onRetry,
            extraContent = extraContent,
            details = details,
        )
    }
}

/**
 * Label of the currently selected track of [trackType], or [fallback] when none is selected.
 * Reads [tracksVersion] so callers recompose when the tracks change.
 */
fun currentTrackLabel(player: Player, tracksVersion: State<Int>, trackType: Int, fallback: String): String {
    // Reading the counter here only registers a snapshot read. When this is called during
    // composition, the caller recomposes after each track change.
    tracksVersion.value
    val groups = player.currentTracks.groups.filter { it.type == trackType }
    // For subtitles, having no selected text group means subtitles are off, so the "off" fallback
    // is returned rather than a track name.
    if (trackType == C.TRACK_TYPE_TEXT && groups.none { it.isSelected }) {
        return fallback
    }
    val group = groups.firstOrNull { it.isSelected } ?: return fallback
    for (i in 0 until group.length) {
        if (group.isTrackSelected(i)) {
            val format = group.getTrackFormat(i)
            // Blank codes and "und" (undetermined) are ignored, so those tracks fall through to
            // the label or the fallback.
            val language = format.language?.takeUnless { it.isBlank() || it == "und" }
            // The code is turned into a language name in the device locale. If that name comes
            // back blank, the upper-cased code is shown instead.
            val languageName = language?.let { lang ->
                Locale(lang).getDisplayLanguage(Locale.getDefault()).ifBlank { lang.uppercase(Locale.ROOT) }
            }
            // Precedence runs from the explicit format label, to the language name, to the
            // fallback.
            return format.label ?: languageName ?: fallback
        }
    }
    // Reached when a group is marked selected but none of its tracks reports selection.
    return fallback
}

/**
 * Plays a recording through the shared layout. It offers no retry, seeks directly on the player
 * and keeps the layout's default pause.
 */
@Composable
fun TrackPlayerScreen(onBack: () -> Unit, viewModel: ChannelPlayerViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsState()
    PlayerLayout(
        title = state.recording?.title.orEmpty(),
        subtitle = state.recording?.name,
        player = viewModel.player,
        errorMessage = state.error,
        onRetry = null,
        onBack = onBack,
        isLive = false,
        leadingActions = { TrackLeadingActions(viewModel) },
        trailingActions = { TrackTrailingActions(viewModel) },
        onSeek = { viewModel.player.seekTo(it) },
        details = {},
        extraContent = { TrackInfoPanel(state) },
    )
}

@Composable
fun VodPlayerScreen(onBack: () -> Unit, viewModel: VodPlayerViewModel = hiltViewModel()) {
    val currentItem by viewModel.episode.collectAsState()
    val titleText by viewModel.title.collectAsState()
    val subtitleOverride by viewModel.message.collectAsState()
    val subtitleText by viewModel.subtitle.collectAsState()
    val playbackState by viewModel.playbackState.collectAsState()
    val alert by viewModel.nextUp.collectAsState()
    val scaleMode by viewModel.resizeMode.collectAsState()
    val episodes by viewModel.playlistItems.collectAsState()
    val nextEpisode by viewModel.nextEpisodeFlow.collectAsState()
    val episodeProgress by viewModel.episodeProgress.collectAsState()
    val isResumed by viewModel.isResumed.collectAsState()
    // The current episode is found by id in the playlist. If the id is absent from the list, it is
    // null.
    val currentEpisode = episodes.firstOrNull { it.id == viewModel.currentEpisodeId }
    // The view model's title wins, then the current item's title, then an empty string.
    val title = titleText ?: currentItem?.title ?: ""
    // A message overrides the plain subtitle. When playback was resumed, a resume marker is
    // appended after " · ".
    val subtitle = listOfNotNull(
        subtitleOverride ?: subtitleText,
        if (isResumed) stringResource(2131690259) else null,
    ).joinToString(" · ").ifBlank { null }
    PlayerLayout(
        title = title,
        subtitle = subtitle,
        player = viewModel.controller.player,
        onBack = onBack,
        isLive = false,
        errorMessage = playbackState.error?.userMessage,
        onRetry = viewModel.controller::restart,
        onPause = { viewModel.controller.setPlaying(false) },
        scaleMode = scaleMode,
        leadingActions = { VodLeadingActions(viewModel) },
        trailingActions = { VodTrailingActions(viewModel) },
        onSeek = viewModel.controller::seekTo,
        nextLabel = nextEpisode?.let { stringResource(2131690239, "${it.episodeLabel()} · ${it.title}") },
        onNext = { nextEpisode?.let { viewModel.playEpisode(it, false) } },
        details = {},
        extraContent = { EpisodeList(currentEpisode, episodes, viewModel, nextEpisode, episodeProgress) },
    )
    // A FatalPlaybackAlert is treated as fatal: dismissing it leaves the screen. Any other alert
    // only dismisses the countdown.
    alert?.let { current ->
        val fatal = current is FatalPlaybackAlert
        AlertDialog(
            onDismissRequest = { if (fatal) onBack() else viewModel.dismissCountdown() },
            confirmButton = { AlertConfirmButton(viewModel, onBack, fatal) },
            dismissButton = { AlertDismissButton(fatal, viewModel, current, onBack) },
            title = { AlertTitle(current) },
            text = { AlertText(current) },
            backgroundColor = PlayerTokens.dialogBackground,
        )
    }
}

/**
 * Round translucent button. The clip runs before the background, so the rectangle background is
 * drawn as a circle. The icon takes 55% of the size, which is 24.2 dp at the default 44 dp.
 */
@Composable
fun OverlayIconButton(icon: ImageVector, contentDescription: String?, size: Dp = 44.dp, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .background(Color(0x73000000), RectangleShape)
            .border(1.dp, Color(0x40FFFFFF), CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, contentDescription, Modifier.size(size * 0.55f), tint = Color.White)
    }
}

/**
 * Fades its content in and out and fills the whole parent while it is visible.
 */
@Composable
fun FadingOverlay(visible: Boolean, content: @Composable () -> Unit) {
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier.fillMaxSize(),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        content()
    }
}

/**
 * One guide line: a fixed 42 dp start time, then a title that takes the remaining width and ends
 * with an ellipsis, then a marker. The row airing now is tinted with the accent colour at 10% fill
 * and 35% border, and its title is semibold.
 */
@Composable
fun ProgrammeRow(programme: Programme, isNow: Boolean, isPlayable: Boolean, onClick: () -> Unit) {
    val shape = RoundedCornerShape(12.dp)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(if (isNow) accentColor().copy(alpha = 0.1f) else Color.Transparent, RectangleShape)
            .border(1.dp, if (isNow) accentColor().copy(alpha = 0.35f) else Color.Transparent, shape)
            .clickable(onClick = onClick)
            .padding(top = 12.dp, end = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(formatClock(programme.startTime), Modifier.width(42.dp), style = PlayerTokens.timeStyle)
        Text(
            programme.title,
            Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = PlayerTokens.bodyStyle.copy(
                fontSize = 14.sp,
                fontWeight = if (isNow) FontWeight.SemiBold else FontWeight.Normal,
            ),
        )
        if (isNow) {
            // The row airing now shows a tag chip. Every other row shows a play icon when it is
            // playable, or a muted clock when it is not.
            TagChip(stringResource(2131690247), Palette.Gold)
        } else {
            Icon(
                if (isPlayable) playIcon() else clockIcon(),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = if (isPlayable) accentColor() else PlayerTokens.mutedText,
            )
        }
    }
}

/** Reads a Boolean held in a state (the flag FilterControls' kind 3 flips). */
fun readBooleanState(state: androidx.compose.runtime.MutableState<Boolean>): Boolean = state.value

/** Writes a Boolean into a state (FilterControls' kind 3 sets its second flag). */
fun setBooleanState(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    // Assigning to the state notifies any composition that reads it, so readers recompose with the
    // new flag.
    state.value = value
}
