package com.telvivik.player.data.profile


/**
 * Flags the section view, reconciles it once, and reads back the section's name.
 * Returns null when the reconcile failed or no category with the id is found.
 */
internal class SectionNameLookup(
    private val repository: ProfileRepository3,
    private val profileId: Long,
    private val pid: Long,
    private val kind: String,
    private val categoryId: String,
    private val locked: Boolean,
) {
    suspend operator fun invoke(): String? {
        val dao = repository.dataDao
        dao.ensureFlag(profileId, pid, kind, categoryId)
        dao.setFlagLocked(profileId, pid, kind, categoryId, locked)
        val confident = repository.updateAndCompare(profileId, pid, kind)
        if (confident) dao.setCategoryLocked(pid, kind, categoryId, locked)
        // Cleared before the read-back, whatever the reconcile result.
        dao.pruneEmptyFlags(profileId, pid, kind)
        // takeIf acts on the name, so a found name is still dropped when the reconcile returned
        // false. The category read runs either way.
        return dao.getCategoriesForPlaylistKind(pid, kind)
            .firstOrNull { it.id == categoryId }
            ?.name
            .takeIf { confident }
    }
}
