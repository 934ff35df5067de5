/*
 * Packs unrelated one-argument callbacks into one Function1, and the kind value picks the branch.
 * Each branch casts p1 to the type it needs, so an argument that doesn't match the kind makes
 * invoke throw ClassCastException.
 */
package app.data.filter

import android.content.Context
import android.view.ViewGroup
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.channels.DefaultSpecs
import app.channels.UiUtils
import app.channels2.PlaylistChip
import app.data.model.ChannelGroup
import app.data.model.Person
import app.misc.FlagHolder
import app.playback.PlaybackOptions
import app.theme.ColorProvider
import java.util.Locale

class DispatchLambda(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Ignores the direction and returns FocusRequester.Cancel, which cancels the focus
            // move.
            0 -> {
                p1 as FocusDirection
                FocusRequester.Cancel
            }
            // Any attempt to move focus into this group reaches the kind-0 handler and is
            // cancelled.
            1 -> {
                val focusProperties = p1 as FocusProperties
                @Suppress("UNCHECKED_CAST")
                focusProperties.enter = DispatchLambda(0) as (FocusDirection) -> FocusRequester
                Unit
            }
            // Builds a view with no controller that fits video by its aspect ratio and keeps the
            // screen on; since neither it nor its descendants can take focus, it never takes focus
            // from the Compose UI.
            2 -> {
                val ctx = p1 as Context
                PlayerView(ctx).apply {
                    UiUtils.applyPlayerDefaults(this)
                    this.useController = false
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    keepScreenOn = true
                    isFocusable = false
                    isFocusableInTouchMode = false
                    descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                }
            }
            // After this the view holds no reference to the player.
            3 -> {
                val playerView = p1 as PlayerView
                playerView.player = null
                Unit
            }
            // Falls back to an empty string when the tile is null.
            4 -> {
                val tile = p1 as Tile?
                tile?.uid ?: ""
            }
            // Gives two lowercase hex digits per byte; a negative byte has 256 added, so 10 gives
            // 0a and -1 gives ff. Kind 6 is identical.
            5 -> String.format(Locale.ROOT, "%02x", p1 as Byte)
            6 -> String.format(Locale.ROOT, "%02x", p1 as Byte)
            7 -> {
                val pinState = p1 as FlagHolder
                pinState.visible = true
                pinState.enabled = true
                Unit
            }
            8 -> {
                p1 as PlaybackOptions
                DefaultSpecs.createDefaultSpec()
            }
            // Fills a circle centred in the area whose radius is 62% of the shorter side, fading
            // from the theme accent at 35% alpha to transparent; a 200x100 area gives radius 62,
            // which spills past the top and bottom.
            9 -> {
                val scope = p1 as DrawScope
                val accent = ColorProvider.colorState.value.copy(alpha = 0.35f)
                val highlight = Color.Transparent
                val radial = Brush.radialGradient(
                    listOf(accent, highlight),
                    radius = scope.size.minDimension * .62f
                )
                scope.drawCircle(
                    brush = radial,
                    radius = scope.size.minDimension * .62f,
                    center = scope.center,
                    style = Fill
                )
            }
            // Returns the first character in upper case, e.g. news gives N; an empty string makes
            // first() throw.
            10 -> {
                val channel = p1 as String
                channel.first().toString().uppercase(Locale.ROOT)
            }
            11 -> {
                val group = p1 as ChannelGroup
                group.title
            }
            12 -> {
                val chip = p1 as PlaylistChip
                chip.id
            }
            else -> {
                // Any kind above 12 or below 0 ends up here and expects a Person.
                val person = p1 as Person
                person.name
            }
        }
    }
}
