/*
 * Awaits the active profile's id, then clears that profile's live history through progressDao.
 */
package com.telvivik.player.data.settings

suspend fun SettingsRepository2.deleteSettingsForProfile() {
        progressDao.clearLiveHistory(activeProfile.awaitProfileId())
    }
