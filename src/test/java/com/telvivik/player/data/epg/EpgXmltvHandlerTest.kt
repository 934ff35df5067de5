/*
 * Feeds a small XMLTV document to EpgXmltvHandler with a SAX parser. The handler passes each raw
 * channel id and a display name to the resolver lambda, and it emits one ChannelInfo per returned
 * target through the last lambda; the first argument is null here. The test checks times with and
 * without an offset, the cleanup of title and description text, and that programmes with a bad
 * start or an unresolved channel produce nothing.
 */
package com.telvivik.player.data.epg

import android.app.Application
import app.data.model.ChannelInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import javax.xml.parsers.SAXParserFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpgXmltvHandlerTest {
    /**
     * The \n here are backslash and n as two characters, because raw strings keep escapes as
     * written. The asserts expect them turned into a space in the title and into one line break in
     * the description, with the double one collapsed.
     */
    private val xml = """
        <?xml version="1.0" encoding="UTF-8"?>
        <tv>
          <channel id="news.stub"><display-name>Stub News</display-name><display-name>Other</display-name></channel>
          <programme start="20240101120000 +0100" stop="20240101130000 +0100" channel="news.stub">
            <title>News\nHour</title><desc>Line one\n\nLine two</desc>
          </programme>
          <programme start="20240101130000" stop="20240101140000" channel="news.stub"><title>Late</title><desc></desc></programme>
          <programme start="bad" stop="20240101140000" channel="news.stub"><title>Broken</title></programme>
          <programme start="20240101130000" stop="20240101140000" channel="unknown"><title>Nobody</title></programme>
        </tv>
    """.trimIndent()

    @Test
    fun parsesProgrammesOfResolvedChannels() {
        val out = mutableListOf<ChannelInfo>()
        val seenNames = mutableListOf<String?>()
        val handler = EpgXmltvHandler(null, { raw, name ->
            seenNames += name
            // Only news.stub resolves, and it resolves to two targets.
            if (raw == "news.stub") listOf("1:101", "2:101") else emptyList()
        }) { out += it }
        SAXParserFactory.newInstance().newSAXParser().parse(xml.byteInputStream(), handler)

        // One programme fans out to both targets; bad start and unresolved channels are dropped.
        assertEquals(4, out.size)
        // Two valid programmes on news.stub, each sent to two targets, give four items in document
        // order.
        assertEquals(listOf("1:101", "2:101", "1:101", "2:101"), out.map { it.channelId })
        // 12:00 at +01:00 is 11:00 UTC; a time without offset is UTC.
        assertEquals(1704106800L, out[0].startTime)
        // The end at 13:00 +01:00 is 3,600 seconds after the start.
        assertEquals(1704110400L, out[0].endTime)
        // The no-offset 13:00 start lands 3,600 s after the first programme's 12:00 UTC end, so it
        // was read as UTC.
        assertEquals(1704114000L, out[2].startTime)
        assertEquals("News Hour", out[0].title)
        assertEquals("Line one\nLine two", out[0].description)
        // An empty desc element gives null, not an empty string.
        assertEquals(null, out[2].description)
        // The first display name of a channel is what the resolver sees.
        assertEquals("Stub News", seenNames.first())
    }
}
