/*
 * Adds a profile row through the repository's DAO and returns its id, refusing once six profiles
 * exist.
 */
package com.telvivik.player.data.profile

import com.telvivik.player.data.local.entity.ProfileEntity

class CreateProfileJob(
    private val repository: ProfileRepository2,
    private val clean: String,
    private val avatar: String,
    private val isKids: Boolean,
) {
    suspend fun run(): Result<Long> = with(repository.profileDao) {
        if (count() >= 6) return Result.failure(IllegalStateException("max profiles"))
        // Places the new profile after the highest existing sort order, so a max of 2 gives order
        // 3.
        val nextOrder = getMaxSortOrder() + 1
        val entity = ProfileEntity(
            name = clean,
            avatar = avatar,
            isKids = isKids,
            pinHash = null,
            sortOrder = nextOrder,
        )
        upsert(entity)
        // The id is not taken from the upsert itself; it is the largest id in the table
        // afterwards.
        val newId = getAll().maxOf { it.id }
        Result.success(newId)
    }
}
