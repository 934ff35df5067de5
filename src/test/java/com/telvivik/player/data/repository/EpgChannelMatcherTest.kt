/*
 * Runs EpgChannelMatcher directly on fixed arrays of guide ids and names for six live channels.
 * The guide is a small map from guide channel id to display name. match() invokes the matcher once
 * and returns what it wrote into a Ref.ObjectRef: a map from each chosen guide id to the channel
 * ids it feeds. Ids it gives up on are added to the skipped set passed in.
 */
package com.telvivik.player.data.repository

import com.telvivik.player.data.epg.EpgUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.jvm.internal.Ref

class EpgChannelMatcherTest {
    // Guide ids (tvg-id, else stream id) and names of the playlist's live channels, by position.
    private val ids = arrayOf("news.stub", "201", "shared.id", "shared.id", "shared.id", "shared.id")
    private val names = arrayOf("Stub News", "UK: Stub Sport 1 HD", "Alpha", "Beta", "Gamma", "Delta")
    private val byTvgId = hashMapOf<String, List<String>>("news.stub" to listOf("news.stub"), "shared.id" to listOf("shared.id"))
    /**
     * Files each channel index under every name EpgUtils.splitNames derives from its name and id,
     * so several channels can share one name key.
     */
    private val byName = HashMap<String, List<Int>>().apply {
        names.forEachIndexed { i, n -> EpgUtils.splitNames(n, ids[i]).forEach { put(it, get(it).orEmpty() + i) } }
    }
    private val guide = mapOf(
        "news.stub" to "Stub News",
        "sport1.stub" to "Stub Sport 1",
        // Names only one of the four channels sharing "shared.id": too few to give it this guide.
        "alpha.tv" to "Alpha",
        // A second guide channel with the same name loses to the exact tvg-id.
        "copy.tv" to "Stub News",
    )

    private fun match(adminGuide: Boolean, covered: Set<String>, skipped: HashSet<String> = HashSet()): Map<String, List<String>> {
        val result = Ref.ObjectRef<Map<String, List<String>>>().apply { element = emptyMap() }
        EpgChannelMatcher(result, byTvgId, byName, adminGuide, HashSet(covered), HashSet(), skipped, ids, names).invoke(guide)
        return result.element
    }

    @Test
    fun tvgIdBeatsNameAndSharedIdsNeedAThirdOfTheirChannels() {
        val skipped = HashSet<String>()
        assertEquals(mapOf("news.stub" to listOf("news.stub"), "sport1.stub" to listOf("201")), match(false, emptySet(), skipped))
        assertTrue("shared.id" in skipped)
    }

    @Test
    fun adminGuideLeavesCoveredChannelsOut() {
        // With adminGuide set, news.stub is dropped because it is in the covered set, and only the
        // name match for 201 remains.
        assertEquals(mapOf("sport1.stub" to listOf("201")), match(true, setOf("news.stub")))
        // The provider's own guide ignores what is already covered.
        assertEquals(listOf("news.stub"), match(false, setOf("news.stub"))["news.stub"])
    }
}
