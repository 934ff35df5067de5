/*
 * Picks, for each channel, the best guide key from a batch of key-to-source-name pairs, then
 * publishes the winners as a map from guide key to ids. Exact entries from namesByKey and fuzzy
 * matches over split source names compete through EpgCandidate.isBetterThan. Excluded ids never
 * enter the result. The optional unmatched and skipped sets collect ids that end the run without a
 * candidate.
 */
package com.telvivik.player.data.repository

import com.telvivik.player.data.epg.EpgCandidate
import com.telvivik.player.data.epg.EpgChannelGroup
import com.telvivik.player.data.epg.EpgUtils
import kotlin.jvm.internal.Ref

class EpgChannelMatcher(
    private val resultRef: Ref.ObjectRef<Map<String, List<String>>>,
    private val namesByKey: HashMap<String, List<String>>,
    private val indexesByName: HashMap<String, List<Int>>,
    private val useExclusions: Boolean,
    private val excludedIds: HashSet<String>,
    private val unmatchedIds: HashSet<String>?,
    private val skippedIds: HashSet<String>?,
    private val channelIds: Array<String>,
    private val channelNames: Array<String>,
) : (Map<String, String>) -> Unit {

    override fun invoke(pairs: Map<String, String>) {
        // When exclusions are on, the set is copied, so later changes to the passed set do not
        // affect this run; when they are off, nothing is excluded.
        val indexedNames = if (useExclusions) HashSet(excludedIds) else emptySet()
        val counts = HashMap<String, Int>()

        // Count each distinct channel index once per channel id
        val allIndexes = HashSet<Int>()
        for (indexes in indexesByName.values) {
            allIndexes.addAll(indexes)
        }
        // If channelIds[3] and channelIds[8] are both "a", then counts["a"] becomes 2.
        for (index in allIndexes) {
            val channelId = channelIds[index]
            counts[channelId] = (counts[channelId] ?: 0) + 1
        }

        val bestByName = HashMap<String, EpgCandidate>()

        for ((key, sourceName) in pairs) {
            // An exact hit is built with 0, 0 and Int.MAX_VALUE in the positions where fuzzy
            // candidates below take penalty, rank and channel count.
            namesByKey[key]?.forEach { name ->
                val exactCandidate = EpgCandidate(0, 0, Int.MAX_VALUE, key)
                if (indexedNames.contains(name)) return@forEach
                val current = bestByName[name]
                if (current == null || exactCandidate.isBetterThan(current)) {
                    bestByName[name] = exactCandidate
                }
            }

            val key2 = EpgUtils.normalizeKey(key)
            val matchesByChannel = HashMap<String, EpgChannelGroup>()
            val splitNames = EpgUtils.splitNames(sourceName, key)

            // The first split name gets priority 1 and each later one gets 2. Names that have no
            // channel indexes are passed over.
            splitNames.forEachIndexed { rank, extra ->
                val priority = if (rank == 0) 1 else 2
                val indexes = indexesByName[extra] ?: return@forEachIndexed
                indexes.forEach { channelIndex ->
                    val channelId = channelIds[channelIndex]
                    if (indexedNames.contains(channelId)) return@forEach
                    // If matchScore gives null, the score falls back to 1 only when the split name
                    // is primary. Otherwise the channel is reported as unmatched for this key.
                    val bestScore = EpgUtils.matchScore(channelNames[channelIndex], key2)
                        ?: if (EpgUtils.isPrimaryName(extra)) 1 else null
                    if (bestScore == null) {
                        unmatchedIds?.add(channelId)
                        return@forEach
                    }
                    // Hits are grouped by channel id, so several indexes of one channel feed the
                    // same group.
                    val matchGroup = matchesByChannel.getOrPut(channelId) { EpgChannelGroup() }
                    matchGroup.addChannel(channelIndex, priority, bestScore)
                }
            }

            for ((channelId, group) in matchesByChannel) {
                // Skip channels where too few of their entries matched this key
                val requiredCount = counts[channelId] ?: 1
                // For example, with counts of 7, a group of 2 gives 6 < 7 and is skipped, while a
                // group of 3 gives 9 and is kept.
                if (group.channels.size * 3 < requiredCount) {
                    skippedIds?.add(channelId)
                    continue
                }
                val candidate = EpgCandidate(
                    group.penalty,
                    group.rank,
                    group.channels.size,
                    key,
                )
                if (indexedNames.contains(channelId)) continue
                val current = bestByName[channelId]
                if (current == null || candidate.isBetterThan(current)) {
                    bestByName[channelId] = candidate
                }
            }
        }

        // An id that won some key is removed from both reports, even if an earlier key marked it
        // unmatched or skipped.
        unmatchedIds?.removeAll(bestByName.keys)
        skippedIds?.removeAll(bestByName.keys)

        // The winners are inverted into guide key to ids, and the whole published map is replaced
        // in one assignment.
        val grouped = HashMap<String, MutableList<String>>()
        for ((channelId, candidate) in bestByName) {
            grouped.getOrPut(candidate.guideId) { ArrayList(2) }.add(channelId)
        }
        resultRef.element = grouped
    }
}
