package app.ui2

import app.data.model.Channel
import app.data.model.Timing
import icons.IconsSource

/** Partly watched title together with its playback progress. */
data class ContinueItem(val channel: Channel, val kind: String, val progress: Timing) {

    /** Key of this item's metadata entry; series use the part of the progress key before ":ep:". */
    fun resolveKey(): String = if (kind == "SERIES") progress.uid.substringBefore(":ep:") else IconsSource.metadataKey(channel, kind)
}
