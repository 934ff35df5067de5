/*
 * Builds the string under which a catalogue item's metadata is stored, always prefixed by its
 * playlist id.
 */
package icons

import app.data.model.Channel

/**
 * The metadata key of a catalogue item, as MetadataViewModel calls it. The same rule as
 * IconsSource.contentKey in app/ui/player/IconsSource.kt (still pending): "7:vod:42" for VOD,
 * "7:series:42" for SERIES, "7:42" for any other kind (the match is exact).
 */
object IconsSource {
    /**
     * JvmStatic lets Java call IconsSource.metadataKey directly. Lower-case "vod" takes the plain
     * form.
     */
    @JvmStatic
    fun metadataKey(item: Channel, kind: String): String = when (kind) {
        "VOD" -> "${item.playlistId}:vod:${item.id}"
        "SERIES" -> "${item.playlistId}:series:${item.id}"
        else -> "${item.playlistId}:${item.id}"
    }
}
