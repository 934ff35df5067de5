/*
 * Dispatches on kind to one of many small bodies behind a single function type: most return a key
 * taken from the argument, while others detach a PlayerView, configure builders or draw a dashed
 * circle. The argument is cast to the type the chosen kind expects, so passing a different type
 * throws ClassCastException. Any kind not listed only checks that the argument is a Long and
 * returns Unit.
 */
package app.ui2

import android.graphics.DashPathEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asComposePathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.media3.ui.PlayerView
import app.announcement.AnnouncementCenterItem
import com.telvivik.player.data.catchup.CatchupCategory
import com.telvivik.player.data.catchup.CatchupProgramme
import com.telvivik.player.data.hide.CategorySummary
import app.guide.GuideRow
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonElement
import app.data.model.Channel
import app.data.model.ChannelRepository
import app.data.model.Download
import app.data.model.Episode
import app.data.model.ItemTag
import app.data.model.Timing
import app.ui.hide.ChannelItemRow
import screens.OptionKind
import app.ui.hide.TagChip
import app.channels2.CategoryUi

/**
 * Small key selectors and callbacks; [kind] picks which body runs.
 */
class AccessorLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Kind 0 expects a Pair whose second value is a Timing and returns that Timing's key.
            0 -> return ((arg as Pair<*, *>).second as Timing).key
            1 -> return (arg as CatchupProgramme).startEpochSec
            2 -> return (arg as CatchupCategory).id
            // Composite key of playlist and channel id, e.g. playlistId 5 and id 12 give "5:12";
            // kinds 7, 9, 10, 13 and 15 build the same form.
            3 -> return (arg as Channel).let { "${it.playlistId}:${it.id}" }
            4 -> return (arg as Episode).episodeKey()
            5 -> return (arg as Download).id
            6 -> return (arg as AnnouncementCenterItem).announcement.id
            7 -> return (arg as GuideRow).channel.let { "${it.playlistId}:${it.id}" }
            8 -> return (arg as ChannelRepository).id
            9 -> return (arg as OnNowItem).channel.let { "${it.playlistId}:${it.id}" }
            10 -> return (arg as Channel).let { "${it.playlistId}:${it.id}" }
            11 -> return (arg as ContinueItem).progress.key
            // Detaches the player from the view; kind 16 does the same and also clears
            // keepScreenOn.
            12 -> { (arg as PlayerView).setPlayer(null); return Unit }
            13 -> return (arg as Channel).let { "${it.playlistId}:${it.id}" }
            // Falls back to the category name when its id is null.
            14 -> return (arg as CategoryUi).let { it.id ?: it.name }
            15 -> return (arg as Channel).let { "${it.playlistId}:${it.id}" }
            16 -> {
                val view = arg as PlayerView
                view.setPlayer(null)
                view.keepScreenOn = false
                return Unit
            }
            17 -> {
                // Registers five elements named after the JSON element kinds on the descriptor
                // builder, in this order.
                val c = arg as ClassSerialDescriptorBuilder
                c.element("JsonPrimitive", I4.k_2(B3.X_2(24)))
                c.element("JsonNull", I4.k_2(B3.X_2(25)))
                c.element("JsonLiteral", I4.k_2(B3.X_2(26)))
                c.element("JsonObject", I4.k_2(B3.X_2(27)))
                c.element("JsonArray", I4.k_2(B3.X_2(28)))
                return Unit
            }
            18 -> {
                val entry = arg as Map.Entry<*, *>
                val k = entry.key as String
                val v = entry.value as JsonElement
                // Appends the key through J4.Q_2.a, then a colon, then the element's text form.
                return buildString { J4.Q_2.a(this, k); append(':'); append(v) }
            }
            19 -> {
                val d = arg as DrawScope
                val color = Color(0x59FFFFFF)
                // Half the smaller side less 2, e.g. 100x80 gives 38, so the 3-wide stroke stays
                // inside the bounds.
                val radius = d.size.minDimension / 2 - 2f
                // Dashes of 14 px drawn and 10 skipped, starting at phase 0.
                val effect = DashPathEffect(floatArrayOf(14f, 10f), 0f)
                d.drawCircle(color, radius, style = Stroke(width = 3f, pathEffect = effect.asComposePathEffect()))
                return Unit
            }
            20 -> return (arg as CategorySummary).key()
            21 -> return (arg as OptionKind).name
            22 -> return (arg as ChannelItemRow).entity.getUid()
            23 -> return (arg as TagChip).code
            24 -> {
                val builder = arg as I4.e_2
                builder.c = true
                builder.a = true
                return Unit
            }
            25 -> return (arg as ItemTag).id
            26 -> {
                val b = arg as Byte
                // Two uppercase hex digits, e.g. 10 gives "0A"; a negative byte formats unsigned,
                // so -1 gives "FF".
                return "%02X".format(b)
            }
            27 -> {
                val h = arg as G1.H_2
                h.a(0)
                h.e = true
                h.f = false
                h.b = true
                return Unit
            }
            28 -> {
                val h = arg as G1.H_2
                h.a(0)
                h.e = true
                h.f = false
                h.b = true
                return Unit
            }
            else -> { arg as Long; return Unit }
        }
    }
}
