/*
 * Shows one ad before a section opens and calls onDone when it ends. TutorialAdLoadFlow fills the
 * ratio, loaded and ad states. These states are remembered per placement, so a new placement
 * starts again from empty. Nothing is drawn until an ad is set. Then a second effect tracks the
 * impression and runs the countdown, while Back and the Skip button call onDone at once.
 */
package app.effects

import ads.Ad
import ads.AdPlacement
import ads.MediaType
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.res.stringResource
import app.player.ui2.TutorialAdLoadFlow
import app.player.ui2.TutorialAdViewModel
import coil.compose.AsyncImage
import com.telvivik.player.R
import kotlinx.coroutines.delay

/**
 * The ad shown before the movies or series section opens (the home destination of
 * app.ui2.RenewScreenLambda): loads the ad for [placement] through [TutorialAdLoadFlow]. No ad
 * ends at once with [onDone]; an ad is shown until it is skipped or its time (the ad's duration,
 * at most the configured maximum) is up, then [onDone]. A shown ad counts its impression.
 */
@Composable
fun ShowPlacement(placement: AdPlacement, onDone: () -> Unit) {
    val viewModel = hiltViewModel<TutorialAdViewModel>()
    val context = LocalContext.current
    val ratio = remember(placement) { mutableStateOf(0f) }
    val loaded = remember(placement) { mutableStateOf(false) }
    val ad = remember(placement) { mutableStateOf<Ad?>(null) }
    // Keyed on placement, so the load restarts only when the placement changes, not on each
    // recomposition.
    LaunchedEffect(placement) {
        TutorialAdLoadFlow(viewModel, context, onDone, placement, ratio, loaded, ad).run()
    }
    // Returns before drawing anything, the back handler included, until the load flow sets an ad.
    val shown = ad.value ?: return
    // Keyed on the ad, so a new ad restarts the countdown; leaving composition cancels the delay
    // and onDone is not called by it.
    LaunchedEffect(shown) {
        // The impression is counted once per view model (AdStartSuspendLambda): loadStarted is
        // set before tracking, so a throwing tracker is not retried.
        if (!viewModel.loadStarted) {
            viewModel.loadStarted = true
            // Any failure is swallowed, so a throwing tracker cannot stop the countdown below.
            runCatching { viewModel.adSource.trackImpression(shown) }
        }
        // With a duration of 30 and a timeout of 15 this gives 15 seconds; a duration of 0 or less
        // uses the timeout alone.
        val seconds = if (shown.durationSec > 0) minOf(shown.durationSec, viewModel.timeoutSeconds) else viewModel.timeoutSeconds
        delay(seconds * 1000L)
        onDone()
    }
    BackHandler(onBack = onDone)
    Column(
        Modifier.fillMaxSize().background(Color.Black).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // An image ad is sized by its measured ratio; a video ad shows its thumbnail.
        val image = if (shown.mediaType == MediaType.IMAGE) shown.mediaUrl else shown.thumbnailUrl
        // A blank URL draws no image, leaving only the title and the Skip button.
        if (image.isNotBlank()) {
            // The image takes at most the room left, so the title and Skip stay on screen.
            val imageModifier = Modifier.weight(1f, fill = false).fillMaxWidth()
            // A ratio of 0 means none is known yet, so the image keeps its own size until the
            // ratio is set.
            AsyncImage(model = image, contentDescription = shown.title, modifier = if (ratio.value > 0f) imageModifier.aspectRatio(ratio.value) else imageModifier)
        }
        if (shown.title.isNotBlank()) Text(shown.title, color = Color.White)
        Button(onClick = onDone) { Text(stringResource(R.string.dialog_skip)) }
    }
}
