package app.media.ts

import androidx.media3.common.DataReader
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.ts.TsExtractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class H264TrackOutputTest {

    private class Sink : TrackOutput {
        val formats = mutableListOf<Format>()
        var bytes = 0
        override fun format(format: Format) { formats += format }
        override fun sampleData(input: DataReader, length: Int, allowEndOfInput: Boolean, sampleDataPart: Int) = 0
        override fun sampleData(data: ParsableByteArray, length: Int, sampleDataPart: Int) { data.skipBytes(length); bytes += length }
        override fun sampleMetadata(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: TrackOutput.CryptoData?) {}
    }

    /** Writes fixed-width (u) and Exp-Golomb (ue) fields of a NAL unit's payload. */
    private class Bits {
        val bits = StringBuilder()
        fun u(v: Int, n: Int) { for (i in n - 1 downTo 0) bits.append((v shr i) and 1) }
        fun ue(v: Int) { val x = v + 1; val len = 32 - Integer.numberOfLeadingZeros(x); u(0, len - 1); u(x, len) }
    }

    /** The NAL unit [header] followed by the fields [write] gives, closed by the stop bit and padded to a byte. */
    private fun nalUnit(header: ByteArray, write: Bits.() -> Unit): ByteArray {
        val bits = Bits().apply(write).bits
        bits.append('1'); while (bits.length % 8 != 0) bits.append('0')
        val payload = bits.chunked(8).map { it.toInt(2).toByte() }
        return header + payload.toByteArray()
    }

    /** A baseline H.264 SPS NAL unit (header byte first) for a picture of the given size in macroblocks. */
    private fun sps(widthMbs: Int, heightMbs: Int) = nalUnit(byteArrayOf(0x67)) {
        u(66, 8); u(0, 8); u(30, 8) // profile, constraints, level
        ue(0); ue(0); ue(2); ue(1); u(0, 1) // sps id, log2 frame num, poc type, ref frames, gaps
        ue(widthMbs - 1); ue(heightMbs - 1)
        u(1, 1); u(1, 1); u(0, 1); u(0, 1) // frame_mbs_only, direct_8x8, cropping, vui
    }

    /** A Main-profile 4:2:0 H.265 SPS NAL unit (both header bytes first) for a picture of the given size. */
    private fun hevcSps(width: Int, height: Int) = nalUnit(byteArrayOf(0x42, 0x01)) {
        u(0, 4); u(0, 3); u(1, 1) // vps id, max sub layers, temporal id nesting
        u(1, 8); u(0x6000, 16); u(0, 16); u(0x90, 8); u(0, 24); u(0, 16); u(93, 8) // profile, tier, level
        ue(0); ue(1); ue(width); ue(height); u(0, 1) // sps id, chroma 4:2:0, size, no cropping
        ue(0); ue(0); ue(4); u(1, 1); ue(4); ue(2); ue(0) // bit depths, poc lsb, reordering
        ue(0); ue(3); ue(0); ue(3); ue(0); ue(0) // coding and transform block sizes
        u(0, 1); u(0, 1); u(1, 1); u(0, 1); ue(0); u(0, 1); u(1, 1); u(1, 1); u(0, 1) // tools, no ref sets, no vui
    }

    private val start = byteArrayOf(0, 0, 1)

    /** What an output for a track first given as [mime] at [width]x[height] sends on for [stream]. */
    private fun feed(hevc: Boolean, mime: String, width: Int, height: Int, stream: ByteArray): Sink {
        val sink = Sink()
        val out = H264TrackOutput(sink, hevc)
        out.format(Format.Builder().setSampleMimeType(mime).setWidth(width).setHeight(height).build())
        out.sampleData(ParsableByteArray(stream), stream.size, 0)
        return sink
    }

    @Test
    fun spsWithNewSizeInStreamChangesTheVideoFormat() {
        val stream = start + sps(80, 45) + start + byteArrayOf(0x68, 0xCE.toByte(), 0x38, 0x80.toByte()) + start + byteArrayOf(0x65, 0x11)
        val sink = feed(false, MimeTypes.VIDEO_H264, 720, 576, stream)

        assertEquals(2, sink.formats.size)
        assertEquals(1280, sink.formats[1].width)
        assertEquals(720, sink.formats[1].height)
        assertEquals(stream.size, sink.bytes)
    }

    @Test
    fun hevcSpsWithNewSizeInStreamChangesTheVideoFormat() {
        val vps = byteArrayOf(0x40, 0x01, 0x0C, 0x01, 0xFF.toByte(), 0xFF.toByte())
        val stream = start + vps + start + hevcSps(1280, 720) + start + byteArrayOf(0x44, 0x01, 0xC1.toByte(), 0x73) + start + byteArrayOf(0x26, 0x01, 0xAF.toByte())
        val sink = feed(true, MimeTypes.VIDEO_H265, 720, 576, stream)

        assertEquals(2, sink.formats.size)
        assertEquals(1280, sink.formats[1].width)
        assertEquals(720, sink.formats[1].height)
    }

    @Test
    fun sameSizeSpsKeepsTheFormat() {
        val stream = start + sps(80, 45) + start + byteArrayOf(0x65, 0x11)
        assertEquals(1, feed(false, MimeTypes.VIDEO_H264, 1280, 720, stream).formats.size)
    }

    @Test
    fun factoryReplacesTsExtractorsAndKeepsTheOthers() {
        val extractors = TsExtractorsFactory().createExtractors()
        assertTrue(extractors.any { it is TsExtractor })
        assertTrue(extractors.size > 1)
    }
}
