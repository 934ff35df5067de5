/*
 * Turns a catalogue item into a plain playlistId:id key string.
 */
package app.details

import app.data.model.Channel

class KeyMapper : (Channel) -> String {
    override fun invoke(p1: Channel): String {
        // Unlike lookupKey, this adds no type segment and keeps non-positive playlist ids, so
        // playlist 3 and id 7 give 3:7.
        return "${p1.playlistId}:${p1.id}"
    }
}
