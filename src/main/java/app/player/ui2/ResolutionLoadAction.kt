/*
 * Fills a shared Resolution state once, using the resolver for one placement; a thrown failure
 * stores null.
 */
package app.player.ui2

import ads.AdPlacement
import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ResolutionLoadAction(
    private val resultState: MutableState<Resolution?>,
    private val resolver: PreviewResolver,
    private val context: Context,
    private val placement: AdPlacement,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Any stored result stops further calls, but a null result lets a later call try again.
        if (resultState.value != null) return
        val result = runCatching {
            resolver.resolve(context, placement)
        }
        resultState.value = result.getOrNull()
    }
}
