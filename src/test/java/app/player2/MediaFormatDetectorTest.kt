/*
 * Pins down the rules MediaFormatDetector.detect applies to a stream's first bytes and its
 * optional content type. Container signatures decide first, even against a conflicting content
 * type. Text heads are matched after a byte-order mark and whitespace are skipped. The content
 * type is consulted only when the bytes match nothing.
 */
package app.player2

import org.junit.Assert.assertEquals
import org.junit.Test

class MediaFormatDetectorTest {
    private fun d(text: String, ct: String? = null) = MediaFormatDetector.detect(text.toByteArray(), ct)

    @Test
    fun containerSignaturesWinOverTextAndContentType() {
        // An empty buffer gives EMPTY even when the content type names a real format.
        assertEquals(StreamFormat.EMPTY, MediaFormatDetector.detect(ByteArray(0), "video/mp2t"))
        assertEquals(StreamFormat.WMV, MediaFormatDetector.detect(MediaFormatDetector.ASF_SIGNATURE + ByteArray(8), "text/html"))
        assertEquals(StreamFormat.MATROSKA, MediaFormatDetector.detect(MediaFormatDetector.EBML_SIGNATURE + ByteArray(8), null))
        // A RIFF header counts only with AVI at byte 8. The same header holding WAVE gives
        // UNKNOWN.
        assertEquals(StreamFormat.AVI, d("RIFF\u0000\u0000\u0000\u0000AVI LIST"))
        assertEquals(StreamFormat.UNKNOWN, d("RIFF\u0000\u0000\u0000\u0000WAVEfmt "))
        assertEquals(StreamFormat.MP4, d("\u0000\u0000\u0000\u0018ftypisom"))
        assertEquals(StreamFormat.REALMEDIA, d(".RMF\u0000"))
        assertEquals(StreamFormat.FLV, d("FLV\u0001"))
    }

    @Test
    fun mpegTsNeedsTheSecondSyncByteWhenThereIsOne() {
        // The 376 bytes hold two 188-byte transport packets. When a second packet exists, its sync
        // byte must match too.
        val ts = ByteArray(376).also { it[0] = 0x47; it[188] = 0x47 }
        assertEquals(StreamFormat.MPEG_TS, MediaFormatDetector.detect(ts, null))
        // A buffer too short to reach byte 188 is accepted on the first sync byte alone.
        assertEquals(StreamFormat.MPEG_TS, MediaFormatDetector.detect(byteArrayOf(0x47, 1, 2), null))
        ts[188] = 0
        assertEquals(StreamFormat.UNKNOWN, MediaFormatDetector.detect(ts, null))
    }

    @Test
    fun textHeadsAfterBomAndWhitespace() {
        assertEquals(StreamFormat.HLS, d("\uFEFF \n#EXTM3U\n#EXT-X-VERSION:3"))
        // An XML prolog is skipped. An MPD root makes it DASH, while any other XML root, such as
        // rss, counts as a web page.
        assertEquals(StreamFormat.DASH, d("<?xml version=\"1.0\"?>\n<MPD xmlns=\"urn:mpeg:dash\">"))
        assertEquals(StreamFormat.WEB_PAGE, d("<?xml version=\"1.0\"?><rss/>"))
        assertEquals(StreamFormat.WEB_PAGE, d("<!DOCTYPE html><html>"))
        assertEquals(StreamFormat.WEB_PAGE, d("{\"user_info\":{}}"))
    }

    @Test
    fun contentTypeDecidesOnlyForUnknownBytes() {
        // The mixed-case type with parameters still maps, and JSON is treated as a web page.
        assertEquals(StreamFormat.HLS, d("garbage", "application/vnd.apple.mpegURL"))
        assertEquals(StreamFormat.WEB_PAGE, d("garbage", "application/json; charset=utf-8"))
        assertEquals(StreamFormat.UNKNOWN, d("garbage", null))
    }
}
