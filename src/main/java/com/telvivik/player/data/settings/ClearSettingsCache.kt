/*
 * Calls clearAll on epgDao, suspending until that call finishes.
 */
package com.telvivik.player.data.settings

suspend fun SettingsRepository2.clearSettingsCache() {
        epgDao.clearAll()
    }
