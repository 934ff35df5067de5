/*
 * Fetches a tutorial ad and measures its image. There are two routes. A caller can chain loadAd
 * and loadAspectRatio itself, or it can call refreshUiState, which runs the same sequence and
 * caches its first PreviewResolution for the view model's lifetime. Both routes refresh
 * timeoutSeconds from the ad config's maxVideo and fall back to 30 when the config fails. Every
 * failure is swallowed and turns into a null ad, a null ratio or a zero ratio, so callers never
 * see an exception.
 */
package app.player.ui2

import ads.Ad
import ads.AdPlacement
import ads.MediaType
import android.content.Context
import androidx.lifecycle.ViewModel
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.telvivik.player.data.ads.AdConfigRepository
import com.telvivik.player.data.ads.AdRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

@HiltViewModel
class TutorialAdViewModel @Inject constructor(
    val adSource: AdRepository,
    private val adRepository: AdConfigRepository,
) : ViewModel() {

    /**
     * SupervisorJob keeps one failed child from cancelling its siblings; onCleared cancels the
     * whole scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var uiState: PreviewResolution? = null
    /**
     * In seconds; overwritten on each loadAd or refreshUiState call.
     */
    var timeoutSeconds = 30
    var loadStarted = false

    /**
     * The config is read before the ad request, so timeoutSeconds is already current when the ad
     * comes back.
     */
    suspend fun loadAd(placement: AdPlacement): Ad? {
        timeoutSeconds = try {
            adRepository.loadConfig().maxVideo
        } catch (_: Throwable) { 30 }
        return try {
            adSource.requestAd(placement)
        } catch (_: Throwable) {
            null
        }
    }

    suspend fun loadAspectRatio(context: Context, url: String): Float? {
        return try {
            val request = ImageRequest.Builder(context)
                .data(url)
                .build()

            val loader = Coil.imageLoader(context)
            val result = loader.execute(request)
            // A failed request yields no drawable, so the caller gets null rather than a zero
            // ratio.
            val image = (result as? SuccessResult)?.drawable ?: return null
            val width = image.intrinsicWidth
            val height = image.intrinsicHeight
            // Drawables without an intrinsic size report -1, which gives null here. Example: a
            // 1920x1080 image gives about 1.78.
            if (width > 0 && height > 0) width.toFloat() / height else null
        } catch (_: Throwable) {
            null
        }
    }

    suspend fun refreshUiState(context: Context, placement: AdPlacement): PreviewResolution {
        // Once a result is cached, later calls return it even with a different placement or
        // context, and that includes a cached result with no ad.
        uiState?.let { return it }

        timeoutSeconds = try {
            adRepository.loadConfig().maxVideo
        } catch (_: Throwable) { 30 }

        val ad = try {
            adSource.requestAd(placement)
        } catch (_: Throwable) {
            null
        }

        // Non-image ads are kept with ratio 0f; only images are measured.
        if (ad == null || ad.mediaType != MediaType.IMAGE) {
            return PreviewResolution(ad = ad, ratio = 0f).also { uiState = it }
        }

        val ratio = loadAspectRatio(context, ad.mediaUrl)
        return if (ratio != null) {
            PreviewResolution(ad = ad, ratio = ratio).also { uiState = it }
        } else {
            // An image that can't be measured drops the ad entirely, which matches the zero-ratio
            // path in TutorialAdLoadFlow.
            PreviewResolution(ad = null, ratio = 0f).also { uiState = it }
        }
    }

    /**
     * Stops any work still running in scope when the view model is destroyed.
     */
    override fun onCleared() {
        scope.coroutineContext[Job]?.cancel()
    }
}
