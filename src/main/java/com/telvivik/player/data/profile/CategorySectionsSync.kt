package com.telvivik.player.data.profile


/**
 * Applies a profile's favorite flag to every section matching the category, then
 * reconciles each one. A composite id ("<playlistId>\u001f<name>") scopes the lookup
 * to that playlist; any other id is matched by kind and id across playlists.
 */
internal class CategorySectionsSync(
    private val categoryId: String,
    private val repository: ProfileRepository3,
    private val kind: String,
    private val profileId: Long,
    private val favorite: Boolean,
) {
    suspend operator fun invoke() {
        val parsed = categoryId.indexOf(0x1F.toChar()).takeIf { it > 0 }?.let { i ->
            categoryId.substring(0, i).toLongOrNull()?.let { it to categoryId.substring(i + 1) }
        }
        val dao = repository.dataDao
        val sections = if (parsed != null) {
            listOfNotNull(dao.findCategoryIdByKindAndName(parsed.first, kind, parsed.second))
                .map { parsed.first to it }
        } else {
            dao.findActiveCategoryIdsByKindAndName(kind, categoryId)
                .map { it.playlistId to it.id }
        }
        for ((playlistId, displayName) in sections) {
            dao.ensureFlag(profileId, playlistId, kind, displayName)
            dao.setFlagFavorite(profileId, playlistId, kind, displayName, favorite)
            // Reconciles per playlist. The stored flag is written only when updateAndCompare
            // returns true. The ensureFlag row above is written either way.
            if (repository.updateAndCompare(profileId, playlistId, kind)) {
                dao.setCategoryFavorite(playlistId, kind, displayName, favorite)
            }
        }
        // Runs once after the loop, so it also runs when no section matched.
        dao.pruneEmptyFlags(profileId, 0L, kind)
    }
}
