/*
 * Builds the same extractor list as DefaultExtractorsFactory, except that each TsExtractor is
 * swapped for a new one whose payload readers come from AdjustingPayloadReaderFactory. The two
 * setters store their values and pass them to the delegate, so the rebuilt TsExtractor and the
 * other extractors share the same subtitle settings. These settings apply only to extractors
 * created afterwards.
 */
package app.media.ts

import android.net.Uri
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.text.DefaultSubtitleParserFactory
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory
import androidx.media3.extractor.ts.TsExtractor

class TsExtractorsFactory : ExtractorsFactory {

    private val delegate = DefaultExtractorsFactory()

    private var subtitleParserFactory: SubtitleParser.Factory = DefaultSubtitleParserFactory()
    private var textTrackTranscodingEnabled: Boolean = true

    override fun experimentalSetTextTrackTranscodingEnabled(enabled: Boolean): ExtractorsFactory {
        textTrackTranscodingEnabled = enabled
        delegate.experimentalSetTextTrackTranscodingEnabled(enabled)
        return this
    }

    override fun setSubtitleParserFactory(factory: SubtitleParser.Factory): ExtractorsFactory {
        subtitleParserFactory = factory
        delegate.setSubtitleParserFactory(factory)
        return this
    }

    private fun wrapTsExtractors(extractors: Array<Extractor>): Array<Extractor> {
        return Array(extractors.size) { index ->
            val extractor = extractors[index]

            // The delegate's TsExtractor is discarded. None of its settings are copied; only this
            // factory's stored values are applied.
            if (extractor is TsExtractor) {

                // A new reader factory and TimestampAdjuster are created for each extractor, so no
                // state is shared between extractors. The reader factory gets flags 0 and no
                // closed-caption formats.
                val reader = DefaultTsPayloadReaderFactory(0, emptyList())

                // Transcoding enabled means flags 0. When it is disabled, the extractor is asked
                // to emit raw subtitle data instead.
                TsExtractor(
                    TsExtractor.MODE_SINGLE_PMT,
                    if (textTrackTranscodingEnabled)
                        0
                    else
                        TsExtractor.FLAG_EMIT_RAW_SUBTITLE_DATA,
                    subtitleParserFactory,
                    TimestampAdjuster(0),
                    AdjustingPayloadReaderFactory(reader),
                    112800
                )

            } else {
                extractor
            }
        }
    }

    override fun createExtractors(): Array<Extractor> {
        val extractors = delegate.createExtractors()
        return wrapTsExtractors(extractors)
    }

    override fun createExtractors(
        uri: Uri,
        responseHeaders: Map<String, List<String>>
    ): Array<Extractor> {
        val extractors = delegate.createExtractors(uri, responseHeaders)
        return wrapTsExtractors(extractors)
    }
}
