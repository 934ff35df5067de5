/*
 * Checks M3uParser.parse on a small playlist. It covers how each #EXTINF line lends its attributes
 * and name to the next URL line, which fallback ids and names a channel gets, and how channels are
 * counted per group.
 */
package com.telvivik.player.data.playlist

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class M3uParserTest {
    /**
     * Entry two has an empty upper-case TVG-ID, a comma inside its name and a #EXTVLCOPT line
     * before its URL. Entry three is a bare URL. Entry four has a blank tvg-name and nothing after
     * its comma.
     */
    private val body = """
        #EXTM3U url-tvg="http://127.0.0.1/epg.xml"
        #EXTINF:-1 tvg-id="news.stub" tvg-name="Stub News" tvg-logo="http://l/n.png" group-title="News",Stub News
        http://127.0.0.1/live/u/p/101.ts
        #EXTINF:-1 TVG-ID="" group-title="News",World, Late
        #EXTVLCOPT:http-user-agent=VLC
        http://127.0.0.1/live/u/p/102.ts
        http://127.0.0.1/live/u/p/103.ts
        #EXTINF:-1 group-title="Sports" tvg-name="",
        http://127.0.0.1/live/u/p/201.ts
    """.trimIndent()

    @Test
    fun parsesChannelsAndCountsGroups() {
        val parsed = M3uParser.parse(body, false)
        assertEquals(4, parsed.channels.size)
        val first = parsed.channels[0]
        assertEquals("news.stub", first.id)
        assertEquals("Stub News", first.name)
        assertEquals("http://l/n.png", first.logoUrl)
        assertEquals("news.stub", first.epgChannelId)
        assertEquals("News", first.categoryId)
        // Name after the last comma; blank tvg-id falls back to the running index; other directives keep the pending #EXTINF.
        assertEquals("Late", parsed.channels[1].name)
        // The running index counts from 1: the second channel is m3u-2, and the fallback names
        // Channel 3 and Channel 4 use the same numbering.
        assertEquals("m3u-2", parsed.channels[1].id)
        assertEquals("http://127.0.0.1/live/u/p/102.ts", parsed.channels[1].streamUrl)
        // A URL without its own #EXTINF gets no group and fallback names.
        assertEquals("Channel 3", parsed.channels[2].name)
        assertNull(parsed.channels[2].categoryId)
        // Blank tvg-name and blank comma name fall back too.
        assertEquals("Channel 4", parsed.channels[3].name)
        // Grouping is by group-title, giving two News channels and one Sports. The bare URL has no
        // group and is not counted.
        assertEquals(mapOf("News" to 2, "Sports" to 1), parsed.categories.associate { it.id to it.channelCount })
    }

    @Test
    fun headerOnlyBodyGivesNoChannels() {
        // A trailing #EXTINF with no URL after it makes no channel and no category.
        val parsed = M3uParser.parse("#EXTM3U\n#EXTINF:-1,Dangling\n", false)
        assertEquals(0, parsed.channels.size)
        assertEquals(0, parsed.categories.size)
    }
}
