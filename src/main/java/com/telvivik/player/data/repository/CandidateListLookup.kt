/*
 * Returns the id list for a channel name, preferring the shared result map and otherwise filtering
 * that name's entries against the exclusion set when exclusion is on.
 */
package com.telvivik.player.data.repository

import kotlin.jvm.internal.Ref

class CandidateListLookup(
    private val resultRef: Ref.ObjectRef<Map<String, List<String>>>,
    private val entriesByKey: HashMap<String, List<String>>,
    private val excludeEnabled: Boolean,
    private val excludedIds: HashSet<String>,
) : (String, String) -> List<String> {
    override fun invoke(channelName: String, key: String): List<String> {
        // A name found in neither map yields an empty list.
        val source = resultRef.element[channelName] ?: entriesByKey[channelName]?.filterTo(ArrayList()) {
            !excludeEnabled || !excludedIds.contains(it)
        } ?: emptyList()
        return source
    }
}
