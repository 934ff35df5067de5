/*
 * Forwards every ExtractorOutput call to delegate, except that the TrackOutput of a video track is
 * wrapped in H264TrackOutput.
 */
package app.media.ts

import androidx.media3.common.C
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput

internal class ExtractorOutputWrapper(
    private val delegate: ExtractorOutput,
    private val reader: PairSuccess
) : ExtractorOutput {

    override fun endTracks() {
        delegate.endTracks()
    }

    override fun seekMap(seekMap: SeekMap) {
        delegate.seekMap(seekMap)
    }

    override fun track(id: Int, type: Int): TrackOutput {
        var baseOutput = delegate.track(id, type)
        // The wrapper is also stored on reader.h264Output, and a second video track replaces the
        // stored one. Other track types are returned unchanged.
        if (type == C.TRACK_TYPE_VIDEO) {
            val h264Output = H264TrackOutput(baseOutput, reader.avcConfig)
            reader.h264Output = h264Output
            baseOutput = h264Output
        }
        return baseOutput
    }
}
