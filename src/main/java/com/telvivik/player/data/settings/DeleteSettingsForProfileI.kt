/*
 * Awaits the active profile's id, then clears that profile's series history through progressDao.
 */
package com.telvivik.player.data.settings

suspend fun SettingsRepository2.deleteSettingsForProfileI() {
        progressDao.clearSeriesHistory(activeProfile.awaitProfileId())
    }
