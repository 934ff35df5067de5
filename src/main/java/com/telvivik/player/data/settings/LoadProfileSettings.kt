/*
 * Delegates to profileLibrary.refreshActiveProfile and returns its result as is.
 */
package com.telvivik.player.data.settings

suspend fun SettingsRepository2.loadProfileSettings(
    )= profileLibrary.refreshActiveProfile()
