/*
 * Wraps a collector and rewrites each value by mode before passing it on. The casts assume the
 * producing flow emits a nullable Channel in mode 0 and a Map in any other mode.
 */
package app.player.ui3

import app.data.model.Channel
import com.telvivik.player.data.download.DownloadSettings
import kotlinx.coroutines.flow.FlowCollector

class DownloadStateFlow(
    val upstream: FlowCollector<Any?>,
    val source: VodDetailViewModel,
    val mode: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val channel = value as Channel?
                val result = if (channel != null) {
                    DownloadSettings.isDirectDownloadable(channel.streamUrl)
                } else {
                    false
                }
                upstream.emit(result)
            }

            else -> {
                val downloads = value as Map<*, *>
                // A missing key forwards null to the collector.
                upstream.emit(downloads.get(source.contentId))
            }
        }
    }
}
