/*
 * Serves two roles chosen by kind. Kind 0 applies a chosen option index to the player's track
 * selection, and any other kind emits one list item per track option into a list scope. Option 0
 * means no override, and each option from 1 upward maps to the track at its index minus one.
 */
package app.ui2

import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import app.hide.ui.OptionListContent
import app.lists.ListScope
import app.mapping.ComposeNodeApplier
import app.lambda.ComposableLambda
import kotlin.Unit

class TrackSelectionHandler(private val kind: Int, private val tracks: ArrayList<kotlin.Pair<androidx.media3.common.Tracks.Group, Int>>, private val player: Any?, private val trackType: Int, private val state: Any?) : kotlin.jvm.functions.Function1<Any?, kotlin.Unit> {
    override fun invoke(value: Any?): kotlin.Unit {
        when (kind) {
            0 -> {
                val selectedIndex = value as Int
                val p = player as Player
                val builder = p.trackSelectionParameters.buildUpon()
                    .clearOverridesOfType(trackType)
                    .setTrackTypeDisabled(trackType, selectedIndex == 0 && trackType == 3)
                if (selectedIndex > 0) {
                    val idx = selectedIndex - 1
                    val (group, trackIdx) = tracks[idx]
                    val override = TrackSelectionOverride(group.mediaTrackGroup, trackIdx)
                    builder.setOverrideForType(override)
                }
                p.trackSelectionParameters = builder.build()
                (state as androidx.compose.runtime.MutableState<Any?>).value = null
                return kotlin.Unit
            }
            else -> {
                var scope = value as ListScope
                var size = tracks.size
                var ctx = player as (Int) -> Unit
                var options = tracks as List<*>
                var current = state as List<*>
                var lambda = app.lambda.ComposableLambda(1435294843, app.hide.ui.OptionListContent(trackType, ctx, options, current), true)
                app.mapping.ComposeNodeApplier.items(scope, size, null, lambda, 6)
                return kotlin.Unit
            }
        }
    }
}
