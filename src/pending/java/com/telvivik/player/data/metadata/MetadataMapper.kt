/*
 * Maps one untyped argument to a result picked by the fixed id given at construction. Each branch
 * first casts its argument to the type it expects, so passing the wrong type throws
 * ClassCastException. Branches that only cast and then return Unit produce no other effect.
 */
package com.telvivik.player.data.metadata

import androidx.media3.ui.PlayerView
import app.announcement.AnnouncementBroadcastChannel
import app.data.model.OfficialServer
import app.data.model.Playlist
import alerts.reminder.EpisodeRef

/** Function object whose behaviour is selected by [id]. */
class MetadataMapper(@JvmField val id: Int) : (Any?) -> Any? {

    /**
     * Any id without its own branch, including negative ones, falls through to the else branch.
     */
    override fun invoke(o: Any?): Any? = when (id) {
        // Turns the pipe and caret into spaces, which are the separators PersonParser.joinPersons
        // writes, so the text cannot split a joined person list.
        0 -> (o as String).replace('|', ' ').replace('^', ' ')
        // Returns the enum ordinal, so reordering the playlist type constants changes this value.
        1 -> (o as Playlist).type.ordinal
        2 -> (o as Playlist).sortOrder
        3 -> (o as Playlist).name
        4 -> {
            o as p1.b_2
            P.p_2.s()
        }
        5 -> {
            o as Int
            Unit
        }
        6 -> {
            o as p1.b_2
            P.p_2.s()
        }
        7 -> {
            val server = o as OfficialServer
            // True only when the server is both enabled and visible.
            server.enabled && server.visible
        }
        8 -> {
            o as p1.b_2
            P.p_2.s()
        }
        9 -> {
            // Joins as key, space, plus sign, value: key "a" with value 3 gives "a +3".
            val entry = o as Map.Entry<*, *>
            "${entry.key} +${entry.value}"
        }
        10 -> {
            val builder = o as I4.e_2
            builder.c = true
            builder.g = true
            Unit
        }
        11 -> {
            o as p1.b_2
            P.p_2.s()
        }
        12 -> {
            o as p1.b_2
            P.p_2.s()
        }
        13 -> {
            val b = o as Byte
            String.format("", b)
        }
        14 -> {
            val b = o as Byte
            String.format("", b)
        }
        15 -> {
            o as p1.b_2
            P.p_2.s()
        }
        16 -> {
            o as p1.b_2
            P.p_2.s()
        }
        17 -> {
            (o as PlayerView).player = null
            Unit
        }
        18 -> {
            o as Boolean
            Unit
        }
        19 -> {
            o as p1.b_2
            P.p_2.s()
        }
        20 -> {
            o as Boolean
            Unit
        }
        // Integer division truncates toward zero: 7 gives 2 and -7 gives -2.
        21 -> (o as Int) / 3
        22 -> (o as Int) / 3
        23 -> (o as EpisodeRef).seriesId
        24 -> (o as EpisodeRef).episodeId
        25 -> {
            val builder = o as I4.e_2
            builder.c = true
            builder.a = true
            Unit
        }
        26 -> {
            o as p1.b_2
            P.p_2.s()
        }
        27 -> (o as AnnouncementBroadcastChannel).id
        28 -> {
            val builder = o as I4.e_2
            builder.c = true
            builder.a = true
            Unit
        }
        else -> {
            o as p1.b_2
            P.p_2.s()
        }
    }
}
