package app.media.ts

import android.util.SparseArray
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory
import androidx.media3.extractor.ts.TsPayloadReader

internal class AdjustingPayloadReaderFactory(
    private val delegate: DefaultTsPayloadReaderFactory
) : TsPayloadReader.Factory {

    override fun createInitialPayloadReaders(): SparseArray<TsPayloadReader> =
        delegate.createInitialPayloadReaders()

    override fun createPayloadReader(
        streamType: Int,
        esInfo: TsPayloadReader.EsInfo
    ): TsPayloadReader? {
        val roughReader = delegate.createPayloadReader(streamType, esInfo)
        // When the delegate has no reader for the stream type, none is wrapped either.
        if (roughReader == null) return null
        when (streamType) {
            // Stream type 0x1B is H.264; the false flag makes NAL headers parse as AVC.
            0x1B ->
                // H.264: wrap with AVC NAL header parsing.
                return PairSuccess(roughReader, false)

            // Stream type 0x24 is HEVC; the true flag selects HEVC header parsing with types
            // mapped to 256+.
            0x24 ->
                // HEVC: wrap with HEVC NAL header parsing.
                return PairSuccess(roughReader, true)
        }

        // All other stream types can use the delegate's reader untouched.
        return roughReader
    }
}
