package com.telvivik.player.data.profile

/**
 * The category favorite is rewritten before the lookup, even when the uid cannot be resolved.
 */
suspend fun MigrateProfileUidCoroutine(repository: ProfileRepository3, profileId: Long, oldUid: String, newUid: String) {
    repository.dataDao.rekeyFavorite(profileId, oldUid, newUid)
    // Falls back to parsing the uid itself when the dao has no entry for it
    val parts = repository.dataDao.getChannelPlaylistAndKind(newUid)
        ?: ProfileRepository3.parse(newUid)
        ?: return

    val pid = parts.playlistId
    val k = parts.kind

    // Unmarking runs only when updateAndCompare reports true for the resolved pair.
    if (repository.updateAndCompare(profileId, pid, k)) {
        repository.dataDao.setChannelFavorite(newUid, true)
    }
}
