/*
 * Loads one tutorial ad and writes the outcome into Compose states that the caller owns. run asks
 * the view model for an ad. Only image ads get their aspect ratio measured into progress before
 * the ad is published. Every return path sets loaded to true, and onFinished fires when no ad
 * arrives or the image can't be measured.
 */
package app.player.ui2

import ads.Ad
import ads.AdPlacement
import ads.MediaType
import android.content.Context
import androidx.compose.runtime.MutableState

internal class TutorialAdLoadFlow(
    private val viewModel: TutorialAdViewModel,
    private val context: Context,
    private val onFinished: () -> Unit,
    private val request: AdPlacement,
    private val progress: MutableState<Float>,
    private val loaded: MutableState<Boolean>,
    private val adResult: MutableState<Ad?>,
) {
    suspend fun run() {
        val ad = try { viewModel.loadAd(request) } catch (_: Throwable) { null }

        // A video or other non-image ad is published without a ratio; onFinished runs only when
        // nothing was loaded at all.
        if (ad == null || ad.mediaType != MediaType.IMAGE) {
            adResult.value = ad
            loaded.value = true
            if (ad == null) onFinished()
            return
        }

        // A ratio of exactly 0f means measuring failed; the ad is then dropped and adResult keeps
        // whatever value it held before.
        progress.value = viewModel.loadAspectRatio(context, ad.mediaUrl) ?: 0f
        if (progress.value == 0f) {
            loaded.value = true
            onFinished()
            return
        }

        adResult.value = ad
        loaded.value = true
    }
}
