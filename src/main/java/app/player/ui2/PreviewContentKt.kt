/*
 * Composables that show an ad's preview: a muted video and its title and description.
 * RenderPreviewSurface sizes a box from the available width and a given aspect ratio, then hands
 * it to PlayPreviewVideo without a duration cap and with empty metadata and surface callbacks.
 * PlayPreviewVideo builds one ExoPlayer for each campaignId and reports size, first frame and end
 * through callbacks. It pauses and resumes the player with the lifecycle. It calls onFinished
 * instead of showing video when the player cannot be built, when the ad is too long, or after
 * playback ends.
 */
package app.player.ui2

import ads.Ad
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.ui.theme.ColorProvider
import app.ui.theme.TypographyValues

@Composable
fun RenderPreviewSurface(
    ad: Ad,
    renderMode: Int,
    aspectRatio: Float,
    modifier: Modifier,
    onFinished: () -> Unit,
) {
    BoxWithConstraints(
        modifier = modifier.fillMaxWidth(),
    ) {
        PlayPreviewVideo(
            ad = ad,
            renderMode = renderMode,
            modifier = Modifier.height(maxWidth / aspectRatio),
            maxDurationSec = 0,
            onMetaResolved = {},
            onSurfaced = {},
            onFinished = onFinished,
        )
    }
}

@Composable
fun ShowTitleAndSubtitle(
    ad: Ad,
    modifier: Modifier,
) {
    Column(
        modifier = modifier.padding(start = 18.dp, top = 6.dp, end = 18.dp, bottom = 10.dp),
    ) {
        // Blank text is skipped so no empty line or padding is shown.
        if (ad.title.isNotBlank()) {
            Text(
                text = ad.title,
                color = ColorProvider.primaryText,
                fontSize = 19.sp,
                fontFamily = TypographyValues.titleFont,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        if (ad.description.isNotBlank()) {
            Text(
                text = ad.description,
                modifier = Modifier.padding(top = 2.dp),
                color = ColorProvider.secondaryText,
                fontSize = 14.sp,
                fontFamily = TypographyValues.bodyFont,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}

@Composable
fun PlayPreviewVideo(
    ad: Ad,
    renderMode: Int,
    modifier: Modifier = Modifier,
    maxDurationSec: Int,
    onMetaResolved: () -> Unit,
    onSurfaced: () -> Unit,
    onFinished: () -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on ad.campaignId so a new ad starts with fresh ended and ratio state and a new player.
    var ended by remember(ad.campaignId) { mutableStateOf(false) }
    // Until the real video size arrives, a 360dp-wide view is drawn 90dp tall (360 / 4).
    var videoRatio by remember(ad.campaignId) { mutableStateOf(4.0f) }
    val player = remember(ad.campaignId) {
        // If building or preparing throws, player is null and the null branch below ends the
        // preview.
        runCatching {
            ExoPlayer.Builder(context)
                .build()
                .apply {
                    setMediaItem(MediaItem.fromUri(ad.mediaUrl))
                    // Sound is off, and playWhenReady starts playback as soon as it is prepared.
                    setVolume(0.0f)
                    setRepeatMode(Player.REPEAT_MODE_OFF)
                    prepare()
                    playWhenReady = true
                }
        }.getOrNull()
    }

    val chosen = player
    if (chosen == null) {
        // Keyed on Unit, so onFinished runs once when this branch enters composition, not on every
        // recomposition.
        DisposableEffect(Unit) {
            onFinished()
            onDispose { }
        }
        return
    }

    // Forwards player events to the callbacks and releases the player when it is replaced.
    DisposableEffect(chosen, ad.campaignId) {
        val listener = object : Player.Listener {
            override fun onVideoSizeChanged(videoSize: VideoSize) {
                // Zero dimensions are ignored so the ratio never divides by zero; 1920 by 1080
                // gives about 1.78.
                if (videoSize.width > 0 && videoSize.height > 0) {
                    videoRatio = videoSize.width.toFloat() / videoSize.height
                    onMetaResolved()
                }
            }

            override fun onRenderedFirstFrame() {
                onSurfaced()
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    // Setting ended recomposes into the early return below, which removes the view
                    // while the player stays held until disposal.
                    ended = true
                    onFinished()
                }
            }
        }
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // The player follows the screen's lifecycle so it does not play while the screen
                // is paused.
                Lifecycle.Event.ON_PAUSE -> chosen.pause()
                Lifecycle.Event.ON_RESUME -> chosen.play()
                else -> Unit
            }
        }
        chosen.addListener(listener)
        lifecycleOwner.lifecycle.addObserver(observer)
        // The player is released here, so it is never reused after ad.campaignId or the player changes.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            chosen.removeListener(listener)
            chosen.release()
        }
    }

    // This check comes after the listener effect, so a player built for a too-long ad is still
    // released; a 45s ad with a 30s cap ends at once.
    if (maxDurationSec > 0 && ad.durationSec > maxDurationSec) {
        DisposableEffect(Unit) {
            onFinished()
            onDispose { }
        }
        return
    }

    if (ended) {
        return
    }

    BoxWithConstraints(
        modifier = modifier.fillMaxWidth(),
    ) {
        // The update step binds the view to the current player again on recomposition, and its
        // height follows the measured video ratio.
        AndroidView(
            factory = { viewContext ->
                PlayerView(viewContext).apply {
                    this.player = chosen
                    useController = false
                    resizeMode = renderMode
                }
            },
            update = { view -> view.player = chosen },
            modifier = Modifier.fillMaxWidth().height(maxWidth / videoRatio),
        )
    }
}
