/*
 * Functional interface for a suspending lookup that gives a Resolution for an ad placement, or
 * null.
 */
package app.player.ui2

import ads.AdPlacement
import android.content.Context

/** Resolves the ad preview for a placement; ResolutionLoadAction calls it while no Resolution is stored. */
fun interface PreviewResolver {
    suspend fun resolve(context: Context, placement: AdPlacement): Resolution?
}
