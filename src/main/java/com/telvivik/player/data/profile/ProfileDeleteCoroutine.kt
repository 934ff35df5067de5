/*
 * Removes a profile's flags, favorites, rules, edits and progress entry, then the profile row
 * itself, in that order.
 */
package com.telvivik.player.data.profile

suspend fun ProfileDeleteCoroutine(repository: ProfileRepository2, profileId: Long) {
    repository.dataDao.deleteFlagsForProfile(profileId)
    repository.dataDao.clearFavoritesForProfile(profileId)
    repository.ruleDao.deleteForProfile(profileId)
    repository.editDao.deleteForProfile(profileId)
    repository.progressDao.deleteEntry(profileId)
    repository.profileDao.deleteById(profileId)
}
