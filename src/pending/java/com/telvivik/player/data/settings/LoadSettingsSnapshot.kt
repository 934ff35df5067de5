/*
 * Returns the SettingsSnapshot from recordingDao.loadSnapshot without changing it.
 */
package com.telvivik.player.data.settings

suspend fun SettingsRepository2.loadSettingsSnapshot(
     ): SettingsSnapshot {
        return recordingDao.loadSnapshot()
    }
