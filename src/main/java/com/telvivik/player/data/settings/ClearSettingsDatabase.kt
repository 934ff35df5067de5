/*
 * Calls clearAll on metadataDao, suspending until that call finishes.
 */
package com.telvivik.player.data.settings

suspend fun SettingsRepository2.clearSettingsDatabase() {
        metadataDao.clearAll()
    }
