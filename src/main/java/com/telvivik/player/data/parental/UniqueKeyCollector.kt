package com.telvivik.player.data.parental

import com.telvivik.player.data.local.dao.LockedCategoryKey
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps locked category rows to a set of `playlistId` + U+001F + `name` keys
 * before handing them to [ParentalLockRepository].
 */
internal class UniqueKeyCollector(
    private val downstream: FlowCollector<Set<String>>,
) : FlowCollector<List<LockedCategoryKey>> {
    override suspend fun emit(value: List<LockedCategoryKey>) {
        val set = HashSet<String>()
        // Duplicate playlistId and name pairs collapse into one key; the U+001F separator keeps
        // "a"+"bc" apart from "ab"+"c".
        value.forEach { set.add("${it.playlistId}\u001f${it.name}") }
        downstream.emit(set)
    }
}
