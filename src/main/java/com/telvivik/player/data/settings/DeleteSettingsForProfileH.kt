/*
 * Awaits the active profile's id, then clears that profile's movie history through progressDao.
 */
package com.telvivik.player.data.settings

suspend fun SettingsRepository2.deleteSettingsForProfileH() {
        progressDao.clearMovieHistory(activeProfile.awaitProfileId())
    }
