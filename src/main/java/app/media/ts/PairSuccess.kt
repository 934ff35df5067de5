/*
 * Wraps a TS payload reader so that only init changes. The extractor output is replaced by an
 * ExtractorOutputWrapper built around this object. seek and consume pass straight to the delegate.
 */
package app.media.ts

import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.ts.TsPayloadReader

/** Payload reader that hands the delegate an output whose video track goes through H264TrackOutput. */
internal class PairSuccess(
    private val delegate: TsPayloadReader,
    val avcConfig: Boolean
) : TsPayloadReader {

    /**
     * Never set in this class; it stays null until assigned from outside.
     */
    var h264Output: H264TrackOutput? = null

    override fun init(
        timestampAdjuster: TimestampAdjuster,
        extractorOutput: ExtractorOutput,
        idGenerator: TsPayloadReader.TrackIdGenerator
    ) {
        // The delegate sees only the wrapper, so every output it opens goes through
        // ExtractorOutputWrapper.
        delegate.init(timestampAdjuster, ExtractorOutputWrapper(extractorOutput, this), idGenerator)
    }

    override fun seek() = delegate.seek()

    override fun consume(data: ParsableByteArray, flags: Int) = delegate.consume(data, flags)
}
